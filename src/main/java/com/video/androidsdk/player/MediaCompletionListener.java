/*
 * When Android's MediaPlayer reaches the end of playback, sets the AndroidMediaPlayer's state to 5
 * and reports 5 to its state listener if one is set.
 */
package com.video.androidsdk.player;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.video.androidsdk.log.LogEx;

class MediaCompletionListener implements OnCompletionListener {
	final AndroidMediaPlayer player;

	MediaCompletionListener(AndroidMediaPlayer androidPlayer) {
		player = androidPlayer;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		LogEx.d("AndroidMediaPlayer", "onCompletion called");
		this.player.state = 5;
		if (this.player.stateListener != null) {
			this.player.stateListener.onStateChanged( 5);
		}
	}
}
