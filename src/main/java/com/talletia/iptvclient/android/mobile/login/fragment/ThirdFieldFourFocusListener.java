/*
 * Focus listener that runs checkEmail on RegisterNewAccountThirdFragment each time the watched
 * view loses focus; gaining focus triggers nothing.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class ThirdFieldFourFocusListener implements View.OnFocusChangeListener {

    final RegisterNewAccountThirdFragment owner;

    ThirdFieldFourFocusListener(RegisterNewAccountThirdFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.owner.checkEmail();
        }
    }
}
