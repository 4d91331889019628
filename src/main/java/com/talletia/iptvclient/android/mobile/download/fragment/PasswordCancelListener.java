/*
 * Cancel button of the child-lock password dialog. It dismisses the dialog and hides the keyboard,
 * and the episode is not played.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

class PasswordCancelListener implements DialogInterface.OnClickListener {

    final SeriesEpisodeClickListener outer;
    final InputDialog dialog;
    
    PasswordCancelListener(SeriesEpisodeClickListener outer, InputDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        outer.fragment.hideKeyboard();
    }
}
