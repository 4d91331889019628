/*
 * On click, may build a cancel confirmation dialog for the package on the second-level package
 * screen and call refresh on it. Confirmation passes on to SecondPackageCancelDialogListener.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

class SecondPackageCancelClickListener implements View.OnClickListener {
	final SecondPackageFragment fragment;

	SecondPackageCancelClickListener(SecondPackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The dialog is built only when subscribeStatus is not "0"; at "0" the click does nothing.
		// Errors while building the dialog are logged and dropped.
		if (!fragment.subscribeStatus.equals("0")) {
			try {
				CustomDialog mDialog = new CustomDialog(
						fragment.context, R.drawable.custom_dialog_login_img, R.string.purchase_cancel,
						R.drawable.custom_dialog_button_blue, R.string.common_ok, 0,
						R.drawable.custom_dialog_button_blue,
						R.string.common_cancel_lower, 0,
						new SecondPackageCancelDialogListener(this));
				mDialog.refresh();
			} catch (Exception e) {
				LogEx.e("SecondPackageFragment", e.getMessage());
			}
		}
	}
}
