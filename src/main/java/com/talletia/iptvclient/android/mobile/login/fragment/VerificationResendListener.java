/*
 * Click handler that asks RegisterVerificationFragment to send a new SMS code and then starts its
 * countdown, in that order.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class VerificationResendListener implements View.OnClickListener {
    final RegisterVerificationFragment owner;

    VerificationResendListener(RegisterVerificationFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        this.owner.sendSmsCode();
        this.owner.startCountDown();
    }
}
