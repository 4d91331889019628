package com.talletia.iptvclient.android.mobile.login.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;

class SmsCodeReturnListener implements SDKUserMgr.OnSMSCodeReturnListener {
    final LoginFragment loginFragment;

    SmsCodeReturnListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void onRegisterCodeReturn(String arg0, String arg1) {
        LogEx.d("LoginFragment", "querySMSCode OnRegisterCodeReturn-->arg0:"
                + arg0 + ",arg1:" + arg1);
        if ("0".equals(arg0)) {
            LogEx.d("LoginFragment",
                    "querySMSCode OnRegisterCodeReturn success!");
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
                            + arg0 + "errormessage=" + arg1);
        }
    }
}
