/*
 * Records in the app-wide flag that mobile data playback is allowed, hides the mobile network tip
 * and resumes playback; later mobile network changes then resume instead of pausing.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.view.View;

import com.talletia.iptvclient.android.common.BaseApp;

class ResumePlayClickListener implements View.OnClickListener {
	final PlayBackService service;

	ResumePlayClickListener(PlayBackService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		BaseApp.getInstance().setMobilePlayAllowed(true);
		service.showMobileNetworkTip(false);
		service.resumePlay();
	}
}
