/*
 * On seek completion, records the seek-complete time and reports 11 to the state listener. It then
 * restarts Android's MediaPlayer and sets state 3, unless the state is 4.
 */
package com.video.androidsdk.player;

import android.media.MediaPlayer;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.common.TimeStats;

class MediaSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

	final AndroidMediaPlayer player;

	MediaSeekCompleteListener(AndroidMediaPlayer androidPlayer) {
		player = androidPlayer;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		LogEx.d("AndroidMediaPlayer", "onSeekComplete called");

		TimeStats.record(TimeStats.TimeEvent.SEEK_COMPLETE_TIME);
		// Unlike the ijk seek listener, 11 is reported even when the state is 4.
		if (this.player.stateListener != null) {
			this.player.stateListener.onStateChanged( 11);
		}
		if (4 != this.player.state) {
			this.player.mediaPlayer.start();
			this.player.state = 3;
		}
	}

}
