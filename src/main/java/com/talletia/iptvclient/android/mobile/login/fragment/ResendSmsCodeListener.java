/*
 * Click handler that resends an SMS verification code to the phone number held by
 * RegisterNewAccountSecondFragment. It clears the error display, restarts the countdown and
 * requests a code from the IMP host, whose URL is built from the SDK's host IP and port
 * properties.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.SMSCodeReq;

// 发送短信
class ResendSmsCodeListener implements View.OnClickListener {
    final RegisterNewAccountSecondFragment owner;

    ResendSmsCodeListener(RegisterNewAccountSecondFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {

        owner.hideError();

        // An empty phone number skips both the countdown and the request, but the error is still
        // hidden.
        if (!owner.phoneNum.isEmpty()) {
            owner.countDownTimer.start();
            SMSCodeReq req = new SMSCodeReq(owner.phoneNum, "2");
            SDKUserMgr userMgr = new SDKUserMgr();
            String url = "http://" + SDKLoginMgr.getInstance().getPropertiesInfo("IMP_Host_IP") + ":" + SDKLoginMgr.getInstance().getPropertiesInfo("IMP_Host_Port");
            userMgr.querySMSCode(url, req, new ResendSmsCodeCallback(this));
        }

    }
}
