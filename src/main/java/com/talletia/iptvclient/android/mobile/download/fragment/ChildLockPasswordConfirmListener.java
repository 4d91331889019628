/*
 * Checks the text typed in the child lock dialog against the user's password; a match starts the
 * download, resets the password state and closes the dialog, while a mismatch keeps the dialog
 * open for another try.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class ChildLockPasswordConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ChildLockClickListener clickListener;
    final EditText passwordField;
    final InputDialog dialog;

    ChildLockPasswordConfirmListener(ChildLockClickListener childLockClickListener, EditText editText, InputDialog inputDialog) {
        this.clickListener = childLockClickListener;
        this.passwordField = editText;
        this.dialog = inputDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Exact, case-sensitive string equality; userInfo is non-null here because
        // ChildLockClickListener only shows this dialog after checking it.
        if (this.passwordField.getText().toString().equals(this.clickListener.fragment.userInfo.getPassword())) {
            this.clickListener.fragment.startDownload();
            this.clickListener.fragment.resetPasswordState();
            this.dialog.dismiss();
            return;
        }
        // Clears the field and shows the wrong-password tip instead of dismissing the dialog.
        this.passwordField.setText("");
        this.dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
    }
}
