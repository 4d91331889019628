/*
 * Toggles pause and start on the shared static current player when clicked, but only in live mode
 * after the service marks the player ready; any other state makes the click do nothing.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.view.View;

/**
 * 暂停播放点击事件
 *
 */
class PlayPauseClickListener implements View.OnClickListener {
	final PlayBackService service;

	PlayPauseClickListener(PlayBackService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		if (null != PlayBackService.currentPlayer && service.isPlayerReady && service.playMode == service.modeLive) {
			if (PlayBackService.currentPlayer.isPlaying()) {
				PlayBackService.currentPlayer.pause();
			} else {
				PlayBackService.currentPlayer.start();
			}
		}

	}
}
