/*
 * Starts a quick login on click after hiding the soft keyboard, and drops any click that
 * isFastClick reports as too quick.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class DoActionClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    DoActionClickListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void onClick(View v) {
        if (!loginFragment.isFastClick()) {
            loginFragment.hideSoftInput();
            loginFragment.startQuickLogin();
        }
    }
}
