/*
 * Button handler that only dismisses the dialog it was given.
 */
package com.talletia.iptvclient.android.mobile.search.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ProgramListDialog dialog;
	
	CancelClickListener(ProgramListDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
