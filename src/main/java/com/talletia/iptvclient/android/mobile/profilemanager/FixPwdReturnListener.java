/*
 * Receives the SDK reply to the dialog's password change. It posts code 2 for retCode "0", or 3
 * otherwise, to the fragment's handler; these match SelectMessageHandler's success and failure
 * codes. The dialog is dismissed either way.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class FixPwdReturnListener implements SDKProfileMgr.OnModifyProfileReturnListener {
	final FixPwdConfirmClickListener confirmListener;

	FixPwdReturnListener(FixPwdConfirmClickListener clickListener) {
		confirmListener = clickListener;
	}

	@Override
	public void onModifyProfileReturn(String retCode, String retMsg) {
		if (retCode.equals("0")) {
			confirmListener.handler.fragment.handler.sendEmptyMessage(2);
			confirmListener.handler.fragment.dialog.dismiss();
		} else {
			confirmListener.handler.fragment.handler.sendEmptyMessage(3);
			confirmListener.handler.fragment.dialog.dismiss();
		}
	}
}
