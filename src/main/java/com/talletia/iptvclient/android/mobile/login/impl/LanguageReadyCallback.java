package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;

class LanguageReadyCallback implements SDKUserMgr.OnSetUserLanguageReturnListener {
    final LoginManager owner;

    LanguageReadyCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUserLanguageReturn(String arg0, String arg1) {
        // Set whatever arg0 holds, and before the message is sent, so the handler already sees
        // true.
        this.owner.languageReady = true;
        LogEx.d("LoginImp", " onUserLanguageReturn : arg0 = " + arg0 + ",arg1 = " + arg1);
        this.owner.handler.sendEmptyMessage(this.owner.msgUserReady);
    }
}
