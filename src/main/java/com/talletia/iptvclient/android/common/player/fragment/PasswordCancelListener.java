/*
 * Handles the cancel button of a password InputDialog. It closes the dialog and asks the fragment
 * to hide the soft keyboard from the password field, using the given Context.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

class PasswordCancelListener implements DialogInterface.OnClickListener
{
    final SinglePlayerFragment singlePlayerFragment;

    final InputDialog dialog;

    final EditText passwordInput;

    final Context context;

    PasswordCancelListener(SinglePlayerFragment _singlePlayerFragment, InputDialog _dialog,
            EditText _passwordInput, Context _context)
    {
        singlePlayerFragment = _singlePlayerFragment;
        dialog = _dialog;
        passwordInput = _passwordInput;
        context = _context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // Nothing is checked or unlocked here; cancelling only closes the prompt.
        dialog.dismiss();
        singlePlayerFragment.hideKeyboard(passwordInput, context);
    }
}
