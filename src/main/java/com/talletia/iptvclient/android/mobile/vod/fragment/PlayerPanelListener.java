/*
 * Login-dialog callback for the series page's player panel. Confirming posts DismissEvent(true),
 * starting login pauses playback through a PlayerControlEvent, and cancelling does nothing.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import org.greenrobot.eventbus.EventBus;

import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.vod.DismissEvent;

class PlayerPanelListener implements AlertDialogs.LoginCallback {
	private final DetailSeriesInfoFragment fragment;

	PlayerPanelListener(DetailSeriesInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		EventBus.getDefault().post(new DismissEvent(true));
	}

	@Override
	public void onLoginStarted() {
		EventBus.getDefault().post(new PlayerControlEvent("pause"));

	}

	@Override
	public void onCancel() {

	}
}
