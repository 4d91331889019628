/*
 * Click handler for an input dialog's button that closes the dialog it was built with, whichever
 * button was pressed.
 */
package com.talletia.iptvclient.android.mobile.user.fragmenthd;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

class DismissListener implements DialogInterface.OnClickListener {
    final MenuFragmentHD fragment;
    final InputDialog dialog;

    DismissListener(MenuFragmentHD fragment, InputDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Closes the captured InputDialog rather than the dialogInterface argument.
        dialog.dismiss();
    }
}
