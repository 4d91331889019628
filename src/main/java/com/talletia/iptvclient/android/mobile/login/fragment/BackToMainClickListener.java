/*
 * Hides the soft keyboard and then asks the hosting MainActivity to go back.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.MainActivity;

class BackToMainClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    BackToMainClickListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void onClick(View v) {
        // The cast requires the fragment's activity to be a MainActivity; any other host throws
        // ClassCastException.
        loginFragment.hideSoftInput();
        ((MainActivity) loginFragment.activity)
                .goBack();
    }
}
