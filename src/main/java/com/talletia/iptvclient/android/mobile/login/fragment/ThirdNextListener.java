/*
 * Click handler that only calls pop on RegisterNewAccountThirdFragment, whichever view was
 * clicked.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class ThirdNextListener implements View.OnClickListener {
    final RegisterNewAccountThirdFragment owner;

    ThirdNextListener(RegisterNewAccountThirdFragment activity) {
        this.owner = activity;
    }

    public void onClick(View v) {
        this.owner.pop();
    }
}
