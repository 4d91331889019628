/*
 * Focus listener bound to RegisterNewAccountThirdFragment whose callback takes no action on either
 * gaining or losing focus.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class ThirdEmptyFocusListener implements View.OnFocusChangeListener {

    final RegisterNewAccountThirdFragment owner;

    ThirdEmptyFocusListener(RegisterNewAccountThirdFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
