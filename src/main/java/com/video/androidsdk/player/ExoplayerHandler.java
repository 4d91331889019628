/*
 * Dispatches messages on the handler's thread to an Exoplayer. Codes 2, 20 and 21 each call an
 * update method and then post themselves again 1000 ms later, which makes a repeating
 * once-per-second loop; code 4 sets control visibility from the message's obj.
 */
package com.video.androidsdk.player;

import android.os.Handler;
import android.os.Message;

import com.video.androidsdk.log.LogEx;

class ExoplayerHandler extends Handler {
	final Exoplayer exoPlayer;

	ExoplayerHandler(Exoplayer exoplayer) {
		this.exoPlayer = exoplayer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				exoPlayer.updateProgress();
				sendEmptyMessageDelayed(2, 1000L);
				break;
			case 4:
				// A null obj counts as false. A non-Boolean obj would fail the cast.
				boolean isShow = msg.obj != null ? (Boolean) msg.obj : false;
				LogEx.d("Exoplayer", "isShow is " + isShow);
				exoPlayer.setControlsShown(isShow);
				break;
			case 20:
				exoPlayer.updatePosition();
				// Re-posts through exoPlayer.handler rather than through this handler, as case 21
				// also does.
				exoPlayer.handler.sendEmptyMessageDelayed(20, 1000L);
				break;
			case 21:
				exoPlayer.updateBuffer();
				exoPlayer.handler.sendEmptyMessageDelayed(21, 1000L);
				break;
			default:
				LogEx.w("Exoplayer", "unkown msg");
		}
	}

}
