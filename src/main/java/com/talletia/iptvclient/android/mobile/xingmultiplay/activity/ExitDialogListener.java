/*
 * Handles the two answers of the mobile-data prompt: confirming records app-wide that playing over
 * mobile data is allowed and resumes every player, while cancelling stops them all and closes the
 * activity.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.activity;

import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.network.NetworkHintDialog;

class  ExitDialogListener implements NetworkHintDialog.NetworkHintListener
{
	final XingMultiPlayActivity activity;
	
	ExitDialogListener(XingMultiPlayActivity act)
	{
		activity = act;
	}

	@Override
	public void onConfirm() {
		BaseApp.getInstance().setMobilePlayAllowed(true);
		activity.playerController.resumeAll(false);
	}

	@Override
	public void onCancel() {
		activity.playerController.stopAll();
		activity.finish();
	}	
}
