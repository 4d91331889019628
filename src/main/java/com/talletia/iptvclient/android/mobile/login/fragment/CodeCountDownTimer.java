/*
 * Runs the countdown for a RegisterVerificationFragment by writing into its getValidateCodeText,
 * timeText and countDownTimer fields, so those must be set for as long as the timer runs.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.os.CountDownTimer;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

/**
 * Countdown of the verification page: the remaining seconds show, and "get the code again" is
 * offered only when it ends.
 */
class CodeCountDownTimer extends CountDownTimer {
    final RegisterVerificationFragment owner;

    CodeCountDownTimer(RegisterVerificationFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.getValidateCodeText.setEnabled(false);
        owner.timeText.setVisibility(View.VISIBLE);
        // Shows whole seconds, truncated; for example, 59 999 ms left shows as 59.
        owner.timeText.setText(String.format(StringResolver.getString(R.string.count_down_clock_tip),
                millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        owner.timeText.setVisibility(View.GONE);
        owner.getValidateCodeText.setEnabled(true);
        // Clearing the owner's reference tells the fragment that no countdown is running.
        owner.countDownTimer = null;
    }
}
