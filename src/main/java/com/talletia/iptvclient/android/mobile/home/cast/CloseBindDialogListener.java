/*
 * Closes the bind dialog that HomeMenuHelper.showBindDialog created when the close image in that
 * dialog is tapped.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.view.View;

class CloseBindDialogListener implements View.OnClickListener {

    final HomeMenuHelper owner;

    CloseBindDialogListener(HomeMenuHelper helper) {
        owner = helper;
    }

    @Override
    public void onClick(View v) {
        owner.bindDialog.dismiss();
    }
}
