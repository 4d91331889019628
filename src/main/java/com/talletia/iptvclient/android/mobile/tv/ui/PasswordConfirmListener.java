/*
 * Dialog button handler that closes the InputDialog, then passes the password EditText and the
 * fragment's activity to the owning TVScheduleFragment's verifyPassowrdRequest.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

/**
 * The button index is ignored, so every button this listener is attached to takes the same path.
 */
class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final TVScheduleFragment owner;
    final InputDialog dialog;
    final EditText passwordInput;

    PasswordConfirmListener(TVScheduleFragment owner, InputDialog dialog, EditText passwordInput) {
        this.owner = owner;
        this.dialog = dialog;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is dismissed first; the EditText itself, not its text, is handed over.
        dialog.dismiss();
        owner.verifyPassowrdRequest(passwordInput, owner.activity);
    }
}
