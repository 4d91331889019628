/*
 * Logs the result of setting the user language through the SDK; unlike LanguageReadyCallback it
 * sets no ready flag and sends no handler message.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;

class LanguageLogCallback implements SDKUserMgr.OnSetUserLanguageReturnListener {
    final LoginManager owner;

    LanguageLogCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUserLanguageReturn(String returnCode, String errorMsg) {
        LogEx.d("LoginImp", " onUserLanguageReturn : arg0 = " + returnCode + ",arg1 = " + errorMsg);
    }
}
