/*
 * Empties the registration fragment's verification-code field on click and touches no other state
 * of that fragment.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class ClearRegisterFieldClickListener implements View.OnClickListener {
    final RegisterNewAccountFirstFragment registerFragment;

    ClearRegisterFieldClickListener(
            RegisterNewAccountFirstFragment fragment) {

        registerFragment = fragment;
    }

    public void onClick(View v) {
        registerFragment.verifyCodeEdit.setText("");
    }
}
