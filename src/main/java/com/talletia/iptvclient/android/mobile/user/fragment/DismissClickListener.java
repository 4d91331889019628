/*
 * Dialog button handler that only dismisses the input dialog it was given, whatever button index
 * arrives, so the dialog closes without reading or acting on its text.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

class DismissClickListener implements DialogInterface.OnClickListener {

    final MineFragment fragment;
    final InputDialog dialog;

    DismissClickListener(MineFragment fragment, InputDialog dialog) {

        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }

}
