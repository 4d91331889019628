/*
 * Video-size changes from Android's MediaPlayer for an AndroidMediaPlayer reach this listener; its
 * body is empty, so width and height are discarded.
 */
package com.video.androidsdk.player;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnVideoSizeChangedListener;

class MediaVideoSizeListener implements OnVideoSizeChangedListener {

	final AndroidMediaPlayer player;

	MediaVideoSizeListener(AndroidMediaPlayer androidPlayer) {
		player = androidPlayer;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
	}

}
