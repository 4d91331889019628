/*
 * Button handler that only dismisses the dialog it was given.
 */
package com.talletia.iptvclient.android.mobile.search.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ProgramListDialog dialog;
	
	CloseClickListener(ProgramListDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
