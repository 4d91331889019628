/*
 * Receives buffering-percentage callbacks from the ijk media player for an IjkPlayer; the callback
 * body is empty, so every update is ignored.
 */
package com.video.androidsdk.player;

class IjkBufferingUpdateListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnBufferingUpdateListener {
    final IjkPlayer ijkPlayer;

    IjkBufferingUpdateListener(IjkPlayer ijkPlayer) {
        this.ijkPlayer = ijkPlayer;
    }

    @Override
    public void onBufferingUpdate(tv.danmaku.ijk.media.player.IMediaPlayer iMediaPlayer, int percent) {
    }


}
