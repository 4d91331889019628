/*
 * Calls onPasswordFocused on the change-password fragment when the watched view gains focus;
 * losing focus does nothing.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;

class PwdFocusChangeListener implements View.OnFocusChangeListener {

    final ChangePwdFragment fragment;

    PwdFocusChangeListener(ChangePwdFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            fragment.onPasswordFocused();
        }
    }

}
