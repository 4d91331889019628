/*
 * Dialog button handler that only dismisses the given InputDialog, whichever button index
 * triggered it. It reads no input and leaves the fragment untouched.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final InputDialog dialog;
    final MineFragment mineFragment;

    DialogDismissListener(MineFragment fragment, InputDialog inputDialog) {
        this.mineFragment = fragment;
        this.dialog = inputDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();

    }
}
