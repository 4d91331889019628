/*
 * A dialog button handler that only dismisses the InputDialog it was given when it was built.
 */
package com.talletia.iptvclient.android.mobile;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final InputDialog dialog;
    DismissDialogListener(MainActivity activity, InputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The parameter of the same name shadows the field, so this.dialog is needed to reach the
        // stored InputDialog.
        this.dialog.dismiss();
    }
}
