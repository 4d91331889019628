/*
 * When the ijk media player finishes playback, sets the IjkPlayer's state to 5 and passes the same
 * code to its state listener if one is registered.
 */
package com.video.androidsdk.player;

class IjkCompletionListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener {
	final IjkPlayer ijkPlayer;

	IjkCompletionListener(IjkPlayer ijkPlayer) {
		this.ijkPlayer = ijkPlayer;
	}

	@Override
	public void onCompletion(tv.danmaku.ijk.media.player.IMediaPlayer iMediaPlayer) {
		ijkPlayer.state = 5;
		if (this.ijkPlayer.stateListener != null) {
			this.ijkPlayer.stateListener.onStateChanged(5);
		}
	}

}
