/*
 * Checks the text typed into an input dialog against the profile password held in the activity's
 * userConfig. A match calls activity.onLimitPasswordVerified() and then closes the dialog.
 */
package com.talletia.iptvclient.android.mobile;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class PasswordDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final EditText passwordInput;
    final InputDialog dialog;

    PasswordDialogListener(MainActivity activity, EditText passwordInput,InputDialog dialog){
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String password = passwordInput.getText().toString();
        // The comparison is exact and case-sensitive, with no trimming of the typed text.
        if (password.equals(activity.userConfig.getProfilePassword())) {
            activity.onLimitPasswordVerified();
            this.dialog.dismiss();
        } else {
            // On a wrong password the dialog simply closes when the Innovative_Service_Flag
            // setting is "2". Otherwise it stays open, with the field cleared and an error tip
            // shown.
            if("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))){
                this.dialog.dismiss();
            }else {
                passwordInput.setText("");
                this.dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
            }

        }
    }
}
