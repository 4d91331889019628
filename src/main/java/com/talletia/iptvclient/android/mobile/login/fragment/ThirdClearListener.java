/*
 * Click handler that empties the username field of RegisterNewAccountThirdFragment by setting its
 * text to the empty string.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class ThirdClearListener implements View.OnClickListener {
    final RegisterNewAccountThirdFragment owner;

    ThirdClearListener(RegisterNewAccountThirdFragment activity) {
        this.owner = activity;
    }

    public void onClick(View v) {
        this.owner.usernameEdit.setText("");
    }
}
