package com.video.androidsdk.player;

import com.video.androidsdk.log.LogEx;

import ijk.media.player.a_2;

class VrPlayerCompletionListener implements a_2.b {
    VrPlayerCompletionListener(VrPlayer vrplayer) {
        player = vrplayer;
    }

    public void a(a_2 mediaplayer) {
        LogEx.d("VrPlayer", "onCompletion called");
        // State 5 is set before notifying, so listeners read the new state.
        player.state = 5;
        if (null != player.stateListener)
            player.stateListener.onStateChanged(5);
    }
    final VrPlayer player;
}
