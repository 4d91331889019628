/*
 * When playback completes, puts the VrPlayer in state 5 and passes 5 to the state listener if one
 * is set.
 */
package com.video.androidsdk.player;

import com.video.androidsdk.log.LogEx;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VrPlayerCompletionListener implements IMediaPlayer.OnCompletionListener {
    VrPlayerCompletionListener(VrPlayer vrplayer) {
        player = vrplayer;
    }

    public void onCompletion(IMediaPlayer mediaplayer) {
        LogEx.d("VrPlayer", "onCompletion called");
        player.state = 5;
        if (null != player.stateListener)
            player.stateListener.onStateChanged(5);
    }
    final VrPlayer player;
}
