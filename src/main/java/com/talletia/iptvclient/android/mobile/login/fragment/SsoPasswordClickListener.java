package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

/** The login page's phone + password button: the China Mobile SSO's password mode. */
class SsoPasswordClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    SsoPasswordClickListener(LoginFragment fragment) {
        loginFragment = fragment;
    }

    public void onClick(View v) {
        if (!loginFragment.isFastClick()) {
            loginFragment.hideSoftInput();
            loginFragment.loginBySsoPassword();
        }
    }
}
