/*
 * Focus listener that runs checkConfirmPassword on RegisterNewAccountFirstFragment whenever the
 * watched view loses focus; gaining focus has no effect.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class NameFocusListener implements View.OnFocusChangeListener {
    final RegisterNewAccountFirstFragment owner;

    NameFocusListener(RegisterNewAccountFirstFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.owner.checkConfirmPassword();
        }
    }
}
