/*
 * Runs when the view it is attached to gains or loses focus. Gaining focus validates the phone
 * input if that has not been done, shows the phone clear button when the phone field has text, and
 * moves focus to the phone field with the cursor at the end. Losing focus hides the button.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

import com.video.androidsdk.common.util.StringUtil;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginFragment loginFragment;

    PasswordFocusListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (!loginFragment.phoneInputChecked) {
                loginFragment.checkPhoneInput();
            }
            if (!StringUtil.isEmptyString(loginFragment.phoneEdit.getText().toString())) {
                loginFragment.phoneClearView.setVisibility(View.VISIBLE);
            }
            loginFragment.phoneEdit.requestFocus();
            loginFragment.phoneEdit.setSelection(loginFragment.phoneEdit.getText().toString().length());
        } else {
            loginFragment.phoneClearView.setVisibility(View.GONE);
        }
    }
}
