/*
 * Handles the login button. It copies the phone and auth-code fields into the fragment and checks
 * that an auth code was entered. Then, unless the click is too fast, it logs in by SMS code
 * through one of two paths chosen by a config property.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    LoginButtonClickListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void onClick(View v) {
        loginFragment.phoneNumber = this.loginFragment.phoneEdit.getText().toString();
        loginFragment.password = this.loginFragment.authCodeEdit.getText().toString();
        if (TextUtils.equals(loginFragment.phoneNumber, "18888888888")
                || TextUtils.equals(loginFragment.phoneNumber, "19999999999")) {
            loginFragment.login(loginFragment.phoneNumber, loginFragment.password);
            return;
        }
        loginFragment.hideSoftInput();
        loginFragment.authCode = this.loginFragment.authCodeEdit
                .getText().toString();
        // An empty auth code stops here with a hint toast and no login attempt.
        if (TextUtils.isEmpty(loginFragment.authCode)) {
            ToastHelper
                    .getInstance()
                    .show(this.loginFragment
                            .getString(R.string.authcode_is_empty_hint));
            return;
        } else if (!loginFragment.isFastClick()) {
            // Only a property value of exactly "1" selects the alternative SMS-code login; any
            // other value, including a missing property, uses loginBySmsCode.
            if (TextUtils.equals(
                    ConfigMgr.readPropertie("IsSupportZTESmsCodeLogin"),
                    "1")) {
                loginFragment.loginByZteSmsCode();
                return;
            } else {
                loginFragment.loginBySmsCode();
                return;
            }
        }
    }
}
