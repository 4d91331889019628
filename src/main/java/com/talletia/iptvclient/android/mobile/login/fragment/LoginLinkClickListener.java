package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

/**
 * Links of the login page: password login, register, forgot password; a null type closes the page.
 */
class LoginLinkClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;
    final String type;

    LoginLinkClickListener(LoginFragment fragment, String type) {
        loginFragment = fragment;
        this.type = type;
    }

    public void onClick(View v) {
        if (!loginFragment.isFastClick()) {
            loginFragment.openPage(type);
        }
    }
}
