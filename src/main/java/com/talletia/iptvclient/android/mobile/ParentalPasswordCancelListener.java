/*
 * Negative button handler for the parental control password dialog. It hides the soft keyboard
 * from the password field through the tab listener's activity, then dismisses the dialog. It does
 * no password check and no navigation.
 */
package com.talletia.iptvclient.android.mobile;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

/**
 * 亲子锁密码取消监听器
 */
class ParentalPasswordCancelListener implements DialogInterface.OnClickListener {
    private final TabItemClickListener tabListener;
    private final EditText passwordInput;
    private final InputDialog passwordDialog;

    ParentalPasswordCancelListener(TabItemClickListener tabListener, EditText passwordInput, InputDialog passwordDialog) {
        this.tabListener = tabListener;
        this.passwordInput = passwordInput;
        this.passwordDialog = passwordDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        tabListener.activity.hideSoftInput(passwordInput);
        passwordDialog.dismiss();
    }
}
