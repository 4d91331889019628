/*
 * Positive button handler for the parental control password dialog. It compares the typed text
 * with the profile password in the activity's user config. A match dismisses the dialog, hides the
 * keyboard, records the page tag and shows the parental control page. A mismatch clears the field
 * and shows a wrong-password tip, leaving the dialog open.
 */
package com.talletia.iptvclient.android.mobile;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

/**
 * 亲子锁密码确认监听器
 */
class ParentalPasswordOkListener implements DialogInterface.OnClickListener {
    private final TabItemClickListener tabListener;
    private final EditText passwordInput;
    private final InputDialog passwordDialog;

    ParentalPasswordOkListener(TabItemClickListener tabListener, EditText passwordInput, InputDialog passwordDialog) {
        this.tabListener = tabListener;
        this.passwordInput = passwordInput;
        this.passwordDialog = passwordDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (passwordInput.getText().toString().equals(tabListener.activity.userConfig.getProfilePassword())) {
            passwordDialog.dismiss();
            tabListener.activity.hideSoftInput(passwordInput);
            // Set before showing the page so that TabItemClickListener skips this password prompt
            // on the next tap of the same tab.
            tabListener.activity.currentPageTag = "ParentalControlFragment";
            tabListener.activity.showParentalControlFragment();
        } else {
            passwordInput.setText("");
            passwordDialog.setTips(tabListener.activity.getResources().getString(R.string.limitpwd_is_wrong));
        }
    }
}
