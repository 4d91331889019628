/*
 * Confirm click on the password-creation fragment. It hides the keyboard and compares the trimmed
 * password with its confirmation. On a match of length 4, it exits and posts the password on the
 * default EventBus; otherwise it writes a hint explaining the rejection.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

class PwdConfirmClickListener implements View.OnClickListener{
    final ProfileManagerCreatPasswordFragment fragment;

    PwdConfirmClickListener(ProfileManagerCreatPasswordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager inputManager = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder windowToken = view.getWindowToken();
        inputManager.hideSoftInputFromWindow(windowToken, 0);
        String password = fragment.passwordEdit.getText().toString().trim();
        String confirmPassword = fragment.confirmEdit.getText().toString().trim();

        String hint;
        // Branch order decides the hint. A match of length 4 succeeds. A match of length 0 gives
        // the empty hint. Any other match, e.g. "123", gives the length hint. Any mismatch, even
        // "1234" against "12", gives the inconsistent hint. Length alone decides; the characters
        // are not inspected.
        if (password.equals(confirmPassword) && password.length() == 4) {
            fragment.exitPage();
            EventBus.getDefault().post(new AdInfo("pwd", password));
        } else if (password.equals(confirmPassword) && password.length() == 0) {
            hint = fragment.getString(R.string.profile_empty_password_hint);
            fragment.hintView.setText(hint);
        } else if (password.equals(confirmPassword) && password.length() != 4) {
            hint = fragment.getString(R.string.profile_less_4_numbers_password_hint);
            fragment.hintView.setText(hint);
        } else {
            hint = fragment.getString(R.string.profile_inconsistent_password_hint);
            fragment.hintView.setText(hint);
        }

    }
}
