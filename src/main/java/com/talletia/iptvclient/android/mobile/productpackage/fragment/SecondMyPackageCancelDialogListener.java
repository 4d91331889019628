/*
 * Confirm handler for the my-package cancel dialog. It sends a subscribe request for the
 * fragment's productCode with the fixed arguments shown and hands the reply to
 * SecondMyPackageSubscribeResultListener. Cancelling the dialog does nothing.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.bean.SubscribeReq;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

class SecondMyPackageCancelDialogListener implements CustomDialog.ConfirmListener {
	final SecondMyPackageCancelClickListener parent;

	SecondMyPackageCancelDialogListener(SecondMyPackageCancelClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		// The fragment is reached through the click listener that created this dialog listener.
		SubscribeReq req = new SubscribeReq("0", parent.fragment.productCode, "2");
		SDKSubscribeMgr sdkSubscribeMgr = new SDKSubscribeMgr();
		sdkSubscribeMgr.doSubscribe(req, new SecondMyPackageSubscribeResultListener(this));
	}

	@Override
	public void onCancel() {

	}
}
