/*
 * Handles the reply to the cancel request from the my-package screen. On a "0" result it shows a
 * confirmation toast, posts a SubscribeSuccessEvent on the default EventBus and hides the
 * fragment's cancel layout. Any other result shows currentIndex as the toast text.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.bean.SubscribeInfo;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.greenrobot.eventbus.EventBus;

class SecondMyPackageSubscribeResultListener implements SDKSubscribeMgr.OnDoSubscribeReturnListener {
	final SecondMyPackageCancelDialogListener parent;

	SecondMyPackageSubscribeResultListener(SecondMyPackageCancelDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDoSubscribeReturn(String result, String currentIndex,
			SubscribeInfo subscribeResult) {
		if (TextUtils.equals(result, "0")) {
			ToastHelper.getInstance().show(StringResolver.getString(R.string.cancel_autocontinue) + " " + StringResolver.getString(R.string.profile_select_setpwd));
			SubscribeSuccessEvent event = new SubscribeSuccessEvent();
			EventBus.getDefault().post(event);
			// The fragment is reached through the dialog listener and then the click listener, the
			// chain that created this listener.
			parent.parent.fragment.cancelLayout.setVisibility(View.GONE);
		} else {
			ToastHelper.getInstance().show(currentIndex);
		}
	}
}
