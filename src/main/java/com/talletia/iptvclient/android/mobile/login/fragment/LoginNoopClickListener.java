/*
 * Click handler whose onClick is empty, so a view it is set on reacts to clicks with no action.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class LoginNoopClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    LoginNoopClickListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void onClick(View v) {

    }
}
