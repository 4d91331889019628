/*
 * Click listener that passes back taps to the handleBack method of the LoginFragmentEurope it was
 * built with.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class LoginEuropeBackClickListener implements View.OnClickListener {
    LoginFragmentEurope fragment;

    LoginEuropeBackClickListener(LoginFragmentEurope fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only delegates to the fragment's back handling.
        this.fragment.handleBack();
    }
}
