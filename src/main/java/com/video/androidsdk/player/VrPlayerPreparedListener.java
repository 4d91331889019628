/*
 * Completes an open once the media player reports it is prepared.
 */
package com.video.androidsdk.player;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.common.TimeStats;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VrPlayerPreparedListener implements IMediaPlayer.OnPreparedListener {

    VrPlayerPreparedListener(VrPlayer vrplayer) {
        player = vrplayer;
    }

    public void onPrepared(IMediaPlayer mediaplayer) {
        LogEx.d("VrPlayer", "onPrepared called");
        // Does nothing in states -1, 0 and 3. Otherwise it moves to state 2, records the open
        // time, notifies listeners and sends message 2 to the handler.
        if (-1 != player.state && 0 != player.state && 3 != player.state) {
            player.state = 2;
            player.preparing = false;
            TimeStats.record(TimeStats.TimeEvent.OPEN_COMPLETE_TIME);
            player.notifyPlayerChanged();
            player.stateListener.onStateChanged(2);
            player.handler.sendEmptyMessage(2);
        }
    }
    final VrPlayer player;
}
