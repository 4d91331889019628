/*
 * Click handler for an input dialog's button: it closes the InputDialog it was built with and
 * calls the player's cancelInput with the password field and context.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

class FreeDialogDismissListener implements DialogInterface.OnClickListener {
    final SinglePlayerFragment player;
    final  InputDialog dialog;
    final EditText passwordInput;
    final  Context context;

    FreeDialogDismissListener(SinglePlayerFragment player, InputDialog dialog, EditText passwordInput, Context context) {
        this.player = player;
        this.dialog = dialog;
        this.passwordInput = passwordInput;
        this.context = context;
    }



    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the InputDialog captured at construction; the DialogInterface parameter is not
        // used.
        this.dialog.dismiss();
        player.cancelInput(passwordInput,context);
    }
}
