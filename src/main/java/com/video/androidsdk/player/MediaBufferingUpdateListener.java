/*
 * Buffering-percentage callbacks from Android's MediaPlayer for an AndroidMediaPlayer arrive here;
 * the body is empty, so they are ignored.
 */
package com.video.androidsdk.player;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;

class MediaBufferingUpdateListener implements OnBufferingUpdateListener {
	final AndroidMediaPlayer player;

	MediaBufferingUpdateListener(AndroidMediaPlayer androidPlayer) {
		player = androidPlayer;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percentage) {
	}
}
