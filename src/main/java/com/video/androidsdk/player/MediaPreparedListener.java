/*
 * Completes preparation for an AndroidMediaPlayer: sets state 2, clears preparing, records the
 * open-complete time, reports 2 to the listener and sends handler message 2.
 */
package com.video.androidsdk.player;

import android.media.MediaPlayer;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.common.TimeStats;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

	final AndroidMediaPlayer player;

	MediaPreparedListener(AndroidMediaPlayer androidPlayer) {
		player = androidPlayer;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		LogEx.d("AndroidMediaPlayer", "onPrepared called");

		// A prepared callback that arrives while the state is -1, 0 or 3 is dropped with no state
		// change and no notification.
		if ((-1 == this.player.state) || (0 == this.player.state)
				|| (3 == this.player.state)) {
			return;
		}

		this.player.state = 2;
		this.player.preparing = false;

		TimeStats.record(TimeStats.TimeEvent.OPEN_COMPLETE_TIME);
		// stateListener is used without a null check, so it must be set before preparation ends.
		this.player.stateListener.onStateChanged(2);
		this.player.handler.sendEmptyMessage(2);
	}
}
