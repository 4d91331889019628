/*
 * Login dialog callback for ColumnSelectListener. Only onLoginStarted acts, posting a "pause"
 * PlayerControlEvent on the default EventBus; confirm and cancel take no action.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

import org.greenrobot.eventbus.EventBus;

class LoginCheckCallback implements AlertDialogs.LoginCallback {

	LoginCheckCallback(ColumnSelectListener columnSelectListener) {
		this.parent = columnSelectListener;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onLoginStarted() {
		EventBus.getDefault().post(new PlayerControlEvent("pause"));
	}

	@Override
	public void onCancel() {
	}

	final ColumnSelectListener parent;
}
