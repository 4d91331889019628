/*
 * Empties the auth-code field on click, which fires any text watcher attached to that field.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class ClearAuthCodeClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    ClearAuthCodeClickListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void onClick(View v) {
        loginFragment.authCodeEdit.setText("");
    }
}
