/*
 * Hides the soft keyboard through the European login fragment whenever the view it is attached to
 * is clicked, passing that clicked view along.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class LoginEuropeClickListener implements View.OnClickListener {
    final LoginFragmentEurope fragment;

    LoginEuropeClickListener(LoginFragmentEurope fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard(v);
    }
}
