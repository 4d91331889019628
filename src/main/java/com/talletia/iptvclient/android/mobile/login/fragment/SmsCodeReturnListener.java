/*
 * Turns the SDK's SMS-code reply into a handler message: returnCode "0" sends what 0, and any
 * other code, including null, sends what 1 and logs a warning.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;

class SmsCodeReturnListener implements SDKUserMgr.OnSMSCodeReturnListener {
    final LoginFragment loginFragment;

    SmsCodeReturnListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void onRegisterCodeReturn(String returnCode, String errorMsg) {
        LogEx.d("LoginFragment", "querySMSCode OnRegisterCodeReturn-->arg0:"
                + returnCode + ",arg1:" + errorMsg);
        if ("0".equals(returnCode)) {
            LogEx.d("LoginFragment",
                    "querySMSCode OnRegisterCodeReturn success!");
            // With a null handler the result message is dropped; writing the check as "0".equals
            // means a null returnCode cannot throw.
            if (loginFragment.handler != null) {
                loginFragment.handler
                        .sendEmptyMessage(0);
            }
        } else {
            if (loginFragment.handler != null) {
                loginFragment.handler
                        .sendEmptyMessage(1);
            }
            LogEx.w("LoginFragment",
                    "querySMSCode OnRegisterCodeReturn is faild for errodcode="
                            + returnCode + "errormessage=" + errorMsg);
        }
    }
}
