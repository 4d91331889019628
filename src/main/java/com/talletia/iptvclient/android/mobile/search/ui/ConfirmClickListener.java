/*
 * Confirm handler for the program list dialog. It needs at least two selected programs, is skipped
 * when taps come too fast, and passes the result to the dialog's callback.
 */
package com.talletia.iptvclient.android.mobile.search.ui;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class ConfirmClickListener implements View.OnClickListener {
	final ProgramListDialog dialog;
	
	ConfirmClickListener(ProgramListDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// With zero or one selected program, a toast is shown and the dialog stays open.
		if (dialog.selectedPrograms.size() <= 1) {
			ToastHelper.getInstance().show(StringResolver
					.getString(R.string.multiscreen_program_too_less));
		} else {
			if (NetworkUtil.isOperateTooFrequent())
				return;
			
			// The dialog closes only after onConfirm returns. If no callback is set, nothing
			// happens and the dialog stays open.
			if (dialog.callback != null) {
				dialog.callback.onConfirm();
				
				dialog.dismiss();
			}
		}
	}

}
