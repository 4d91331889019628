package com.talletia.iptvclient.android.mobile.vip.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

/** Confirms the input dialog: hands the text field to the fragment, then dismisses the dialog. */
class InputConfirmListener implements DialogInterface.OnClickListener {
    final VipMemberFragment fragment;
    final EditText text;
    final InputDialog dialog;
    InputConfirmListener(VipMemberFragment f, EditText e, InputDialog d) {
        fragment = f; text = e; dialog = d;
    }
    @Override
    public void onClick(DialogInterface d, int which) {
        // The keyboard is hidden for the text field first, and then the dialog closes. The typed
        // text is not read here.
        fragment.hideKeyboard(text);
        dialog.dismiss();
    }
}
