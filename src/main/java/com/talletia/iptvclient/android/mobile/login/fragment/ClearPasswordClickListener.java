/*
 * Clears the phone field, puts focus back on it and opens the soft keyboard for it, so the user
 * can retype the number.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    ClearPasswordClickListener(LoginFragment fragment) {
        loginFragment = fragment;
    }

    public void onClick(View v) {
        loginFragment.phoneEdit.setText("");
        loginFragment.phoneEdit.requestFocus();
        loginFragment.showSoftInput(loginFragment.phoneEdit);
    }
}
