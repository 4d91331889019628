/*
 * Receives the OTT registration result for the second step. On code "0" it hides the check result
 * text, stops the countdown and finishes with the phone number and password. Otherwise the mapped
 * error message is shown in the check result view.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.TextUtils;
import android.view.View;

import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.common.config.ErrorCodeMapper;

class SecondRegisterCallback implements SDKUserMgr.OnUserRegisterReturnListener {
    final SecondSubmitListener owner;
    
    SecondRegisterCallback(SecondSubmitListener activity) {
        this.owner = activity;
    }

    public void onRegisterReturn(String resultCodeStr, String errormsg) {
        if (TextUtils.equals(resultCodeStr, "0")) {
            this.owner.owner.checkResultText.setVisibility(View.GONE);

            // 停止倒计时
            this.owner.owner.countDownTimer.cancel();
            this.owner.owner.finishWithAccount(this.owner.owner.phoneNum, this.owner.owner.password);
        } else {
            // Here the code must be a decimal integer string; for example, "1001" becomes 1001
            // before it is passed to the mapper together with the server message.
            int resultCode = Integer.valueOf(resultCodeStr).intValue();
            String error = ErrorCodeMapper.getErrorMessage(errormsg, resultCode);

            this.owner.owner.checkResultText.setVisibility(View.VISIBLE);

            this.owner.owner.checkResultText.setText(error);
        }
    }
}
