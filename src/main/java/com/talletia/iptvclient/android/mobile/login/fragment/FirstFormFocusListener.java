/*
 * Focus listener that runs checkPassword on RegisterNewAccountFirstFragment whenever the watched
 * view loses focus; gaining focus does nothing.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class FirstFormFocusListener implements View.OnFocusChangeListener {

    final RegisterNewAccountFirstFragment owner;

    FirstFormFocusListener(RegisterNewAccountFirstFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.owner.checkPassword();
        }
    }
}
