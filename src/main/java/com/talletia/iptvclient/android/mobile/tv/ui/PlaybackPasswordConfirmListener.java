/*
 * Confirm-button handler for the password input dialog. The typed text must exactly equal the user
 * account's profile password. On a match, the input is passed to fragment.handlePasswordInput
 * together with playbackPassword, the dialog is dismissed, and fragment.onPasswordVerified runs.
 * On a mismatch, the field is cleared and a wrong-password tip is shown while the dialog stays
 * open.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

/**
     * 提交终端密码后的回调方法
     */
    class PlaybackPasswordConfirmListener implements DialogInterface.OnClickListener {

        final InputDialog dialog;
        final EditText passwordInput;
        private final TVScheduleFragment fragment;


        PlaybackPasswordConfirmListener(TVScheduleFragment fragment, EditText passwordInput, InputDialog dialog) {
            this.fragment = fragment;

            this.passwordInput = passwordInput;
            this.dialog = dialog;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A null profile password never equals the typed text, so every attempt is rejected in
            // that case.
            if (passwordInput.getText().toString().equals(fragment.userAccount.getProfilePassword())) {
                fragment.handlePasswordInput(passwordInput, fragment.playbackPassword);
                this.dialog.dismiss();
                fragment.onPasswordVerified();
            } else {
                passwordInput.setText("");
                this.dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
            }
        }
    }
