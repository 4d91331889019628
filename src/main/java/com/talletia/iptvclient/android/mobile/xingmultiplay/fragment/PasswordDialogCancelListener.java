/*
 * Dialog button listener that dismisses the password InputDialog and then hides the soft keyboard
 * for its input field. It starts no order and leaves the fragment's order state alone.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

class PasswordDialogCancelListener implements DialogInterface.OnClickListener {

    final XingSinglePlayerFragment fragment;

    final InputDialog dialog;

    final EditText etLimitPwd;

    final Context context;

    PasswordDialogCancelListener(XingSinglePlayerFragment fragment, InputDialog dialog, EditText etLimitPwd, Context context) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.etLimitPwd = etLimitPwd;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Dismisses first and then hides the keyboard, the reverse of the confirm listeners, which
        // hide the keyboard before dismissing.
        this.dialog.dismiss();
        this.fragment.hideSoftInput(this.etLimitPwd, this.context);
    }
}
