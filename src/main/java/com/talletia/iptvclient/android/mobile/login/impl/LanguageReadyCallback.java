package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;

class LanguageReadyCallback implements SDKUserMgr.OnSetUserLanguageReturnListener {
    final LoginManager owner;

    LanguageReadyCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUserLanguageReturn(String returnCode, String errorMsg) {
        // Set whatever returnCode holds, and before the message is sent, so the handler already sees
        // true.
        this.owner.languageReady = true;
        LogEx.d("LoginImp", " onUserLanguageReturn : arg0 = " + returnCode + ",arg1 = " + errorMsg);
        this.owner.handler.sendEmptyMessage(this.owner.msgUserReady);
    }
}
