/*
 * Closes the child lock password dialog when its cancel button is pressed and resets the
 * fragment's password state, reaching the fragment through the ChildLockClickListener that built
 * the dialog; the download is not started.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

class ChildLockPasswordCancelListener implements android.content.DialogInterface.OnClickListener {
    final ChildLockClickListener clickListener;
    final InputDialog dialog;

    ChildLockPasswordCancelListener(ChildLockClickListener childLockClickListener, InputDialog inputDialog) {
        this.clickListener = childLockClickListener;
        this.dialog = inputDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
        this.clickListener.fragment.resetPasswordState();
    }
}
