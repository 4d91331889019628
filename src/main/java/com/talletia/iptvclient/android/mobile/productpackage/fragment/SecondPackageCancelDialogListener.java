/*
 * Confirm handler for the package cancel dialog. It sends a subscribe request for the fragment's
 * productCode with the fixed arguments shown and passes the reply to
 * SecondPackageSubscribeResultListener. Cancelling the dialog does nothing.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.bean.SubscribeReq;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

class SecondPackageCancelDialogListener implements CustomDialog.ConfirmListener {
	final SecondPackageCancelClickListener parent;

	SecondPackageCancelDialogListener(SecondPackageCancelClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		// The fragment is reached through the click listener that created this dialog listener.
		SubscribeReq req = new SubscribeReq("0", parent.fragment.productCode, "2");
		SDKSubscribeMgr sdkSubscribeMgr = new SDKSubscribeMgr();
		sdkSubscribeMgr.doSubscribe(req, new SecondPackageSubscribeResultListener(this));
	}

	@Override
	public void onCancel() {

	}
}
