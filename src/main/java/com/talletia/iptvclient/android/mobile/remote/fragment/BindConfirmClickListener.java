/*
 * Reads the bind dialog's two fields when OK is tapped and hands them to the fragment, which keeps
 * them, closes the dialog and asks for confirmation.
 */
package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.view.View;
import android.widget.EditText;

/** The bind dialog's OK: binds the typed account after a confirmation. */
class BindConfirmClickListener implements View.OnClickListener {
    final RemoteControlFragment fragment;
    final EditText account;
    final EditText password;

    BindConfirmClickListener(RemoteControlFragment fragment, EditText account, EditText password) {
        this.fragment = fragment;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        // Only the account is trimmed; the password is passed exactly as typed, spaces included.
        fragment.confirmBind(account.getText().toString().trim(), password.getText().toString());
    }
}
