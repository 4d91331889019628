/*
 * Checks the password typed into the dialog against the stored profile password. A match opens the
 * parentcontral page and closes the dialog. A mismatch clears the field and shows a wrong-password
 * tip, or just closes the dialog when the Innovative_Service_Flag config value is "2".
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class PasswordConfirmListener implements DialogInterface.OnClickListener {

    final MineFragment fragment;
    final EditText passwordText;
    final InputDialog dialog;

    PasswordConfirmListener(MineFragment fragment, EditText passwordText, InputDialog dialog) {
        this.fragment = fragment;
        this.passwordText = passwordText;
        this.dialog = dialog;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String curPwd = fragment.profilePrefs.getProfilePassword();
        // TextUtils.equals treats two nulls as equal, and an empty input never matches a non-empty
        // stored password.
        if (TextUtils.equals(passwordText.getText().toString(),
                curPwd)) {
            fragment.openPage("parentcontral", null);
            dialog.dismiss();
        } else {

            if (!"2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))) {
                passwordText.setText("");
                dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
            } else {
                dialog.dismiss();
            }
        }
    }

}
