package com.video.androidsdk.player;

import com.video.androidsdk.log.LogEx;

class IjkSeekCompleteListener implements ijk.media.player.a_2.f {
    final IjkPlayer ijkPlayer;

    IjkSeekCompleteListener(IjkPlayer ijkPlayer) {
        this.ijkPlayer = ijkPlayer;
    }

    @Override
    public void a(ijk.media.player.a_2 iMediaPlayer) {
        LogEx.d(IjkPlayer.TAG, "onSeekComplete called");
        // In state 4, no event 11 is sent and playback does not restart.
        if (4 != ijkPlayer.state) {

            if (ijkPlayer.stateListener != null) {
                ijkPlayer.stateListener.onStateChanged(11);
            }
            ijkPlayer.mediaPlayer.start();
            ijkPlayer.state = 3;

        }

    }

}
