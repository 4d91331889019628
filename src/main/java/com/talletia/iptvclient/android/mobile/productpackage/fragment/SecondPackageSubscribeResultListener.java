/*
 * Handles the reply to the cancel request from the package screen. On a "0" result it posts a
 * SubscribeSuccessEvent on the default EventBus each time. The toast, hiding the auto-continue
 * layout and resetting autoContinue happen only when autoContinue was "1". Any other result shows
 * currentIndex as the toast text.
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

class SecondPackageSubscribeResultListener implements SDKSubscribeMgr.OnDoSubscribeReturnListener {
	final SecondPackageCancelDialogListener parent;

	SecondPackageSubscribeResultListener(SecondPackageCancelDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDoSubscribeReturn(String result, String currentIndex,
			SubscribeInfo subscribeResult) {
		if (TextUtils.equals(result, "0")) {
			if (parent.parent.fragment.autoContinue.equals("1")) {
				ToastHelper.getInstance().show(StringResolver.getString(R.string.cancel_autocontinue) + " " + StringResolver.getString(R.string.profile_select_setpwd));
				parent.parent.fragment.autoContinueLayout.setVisibility(View.GONE);
				// Resetting the field to "0" keeps it in step with the hidden layout, so a second
				// successful reply skips the toast and only posts the event.
				parent.parent.fragment.autoContinue = "0";
			}
			SubscribeSuccessEvent event = new SubscribeSuccessEvent();
			EventBus.getDefault().post(event);
		} else {
			ToastHelper.getInstance().show(currentIndex);
		}
	}
}
