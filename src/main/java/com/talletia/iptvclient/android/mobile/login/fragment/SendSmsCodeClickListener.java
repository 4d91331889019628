/*
 * Starts the fragment's countdown timer, then requests an SMS code through one of two methods
 * chosen by a config property.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.TextUtils;
import android.view.View;

import com.video.androidsdk.common.config.ConfigMgr;

class SendSmsCodeClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    SendSmsCodeClickListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void onClick(View v) {
        loginFragment.countDownTimer.start();
        // Only a value of exactly "1" picks the alternative request; any other or missing value
        // calls requestSmsCode.
        if (TextUtils.equals(ConfigMgr.readPropertie("IsSupportZTESmsCodeLogin"), "1")) {
            loginFragment.requestZteSmsCode();
            return;
        }
        loginFragment.requestSmsCode();
    }
}
