/*
 * Stops according to play mode: modeTvod leaves through exitTvodPlay, modeVod releases the player
 * and stops the service, and a click in live mode does nothing.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.view.View;

class StopClickListener implements View.OnClickListener {
	final PlayBackService service;

	StopClickListener(PlayBackService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		if (service.playMode == service.modeTvod) {
			service.exitTvodPlay();
		}
		if (service.playMode == service.modeVod) {
			service.releasePlayer();
			service.stopSelf();
		}
	}
}
