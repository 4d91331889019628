package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;

/**
 * Logs the language result only. Unlike LanguageReadyCallback, it sets no ready flag.
 */
class LanguageLogCallback implements SDKUserMgr.OnSetUserLanguageReturnListener {
    final LoginManager owner;

    LanguageLogCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUserLanguageReturn(String arg0, String arg1) {
        LogEx.d("LoginImp", " onUserLanguageReturn : arg0 = " + arg0 + ",arg1 = " + arg1);
    }
}
