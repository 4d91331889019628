/*
 * Click handler that routes a back button click to the onBackPressed method of
 * RegisterVerificationFragment.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class VerificationBackListener implements View.OnClickListener {
    final RegisterVerificationFragment owner;

    VerificationBackListener(RegisterVerificationFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        this.owner.onBackPressed();
    }
}
