/*
 * Shows the auth-code clear button when the auth-code field gains focus while it holds text, and
 * hides the button whenever the field loses focus.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

import com.video.androidsdk.common.util.StringUtil;

class AuthCodeFocusListener implements View.OnFocusChangeListener {
    final LoginFragment loginFragment;

    AuthCodeFocusListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus on an empty field leaves the button's visibility as it was.
            if (!StringUtil.isEmptyString(loginFragment.authCodeEdit.getText().toString())) {
                loginFragment.authCodeClearView.setVisibility(View.VISIBLE);
            }
        } else {
            loginFragment.authCodeClearView.setVisibility(View.GONE);
        }
    }
}
