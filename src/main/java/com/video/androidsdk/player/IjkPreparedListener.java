/*
 * On prepare completion, sets the IjkPlayer state to 2, clears its preparing flag, records the
 * open-complete time and reports 2 to the state listener.
 */
package com.video.androidsdk.player;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.common.TimeStats;

class IjkPreparedListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener {
    final IjkPlayer ijkPlayer;

    IjkPreparedListener(IjkPlayer ijkPlayer) {
        this.ijkPlayer = ijkPlayer;
    }

    @Override
    public void onPrepared(tv.danmaku.ijk.media.player.IMediaPlayer iMediaPlayer) {
        LogEx.d(IjkPlayer.TAG, "onPrepared called");
        ijkPlayer.state = 2;
        ijkPlayer.preparing = false;
        TimeStats.record(TimeStats.TimeEvent.OPEN_COMPLETE_TIME);

        // stateListener is used here without a null check, so it must be set before preparation
        // completes.
        ijkPlayer.stateListener.onStateChanged(2);
    }
}
