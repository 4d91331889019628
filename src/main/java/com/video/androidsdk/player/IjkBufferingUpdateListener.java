package com.video.androidsdk.player;

class IjkBufferingUpdateListener implements ijk.media.player.a_2.a_3 {
    final IjkPlayer ijkPlayer;

    IjkBufferingUpdateListener(IjkPlayer ijkPlayer) {
        this.ijkPlayer = ijkPlayer;
    }

    /**
     * This callback is received and nothing is done with it.
     */
    @Override
    public void a(ijk.media.player.a_2 iMediaPlayer, int i) {
    }


}
