/*
 * Reports a finished seek to listeners and the renderer, then puts the player in state 3.
 */
package com.video.androidsdk.player;

import com.video.androidsdk.log.LogEx;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VrPlayerSeekListener implements IMediaPlayer.OnSeekCompleteListener {
    VrPlayerSeekListener(VrPlayer vrplayer) {
        player = vrplayer;
    }

    public void onSeekComplete(IMediaPlayer mediaplayer) {
        LogEx.d("VrPlayer", "onSeekComplete called");
        // Skipped in state 4, which stays unchanged. Otherwise listeners get state 11 and the
        // progress listener gets seekTarget.
        if (4 != player.state) {
            if (null != player.stateListener)
                player.stateListener.onStateChanged(11);
            player.renderer.onSeekComplete();
            if (null != player.progressListener)
                player.progressListener.notifySeekComplete(player.seekTarget);
            player.state = 3;
        }
    }


    final VrPlayer player;
}
