package com.video.androidsdk.player;

class IjkCompletionListener implements ijk.media.player.a_2.b {
	final IjkPlayer ijkPlayer;

	IjkCompletionListener(IjkPlayer ijkPlayer) {
		this.ijkPlayer = ijkPlayer;
	}

	@Override
	public void a(ijk.media.player.a_2 iMediaPlayer) {
		// State 5 is stored even when no state listener is registered.
		ijkPlayer.state = 5;
		if (this.ijkPlayer.stateListener != null) {
			this.ijkPlayer.stateListener.onStateChanged(5);
		}
	}

}
