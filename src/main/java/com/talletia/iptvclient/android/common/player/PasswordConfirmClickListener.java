/*
 * A confirm handler for a password input dialog. It closes the dialog, reports a play-URL failure
 * to the activity when the password is not yet verified, and then saves the typed input. It does
 * not compare the entry against anything.
 */
package com.talletia.iptvclient.android.common.player;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

class PasswordConfirmClickListener implements DialogInterface.OnClickListener {
    final PlayerActivity owner;
    final InputDialog dialog;
    final EditText input;
    final Context context;

    PasswordConfirmClickListener(PlayerActivity owner, InputDialog dialog, EditText input, Context context) {
        this.owner = owner;
        this.dialog = dialog;
        this.input = input;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        if (!owner.passwordVerified) {
            owner.onPlayUrlFailed();
        }
        owner.savePassword(input, context);
    }
}
