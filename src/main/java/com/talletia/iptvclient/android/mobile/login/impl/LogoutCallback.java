/*
 * Receives the SDK's logout answer, logs both the code and the message, and passes only the return
 * code to the LoginManager it was built with.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;

/**
 * Clears the session whatever the server answers to the logout.
 */
class LogoutCallback implements SDKLoginMgr.ISDKLogoutReturnListener {
    final LoginManager owner;

    LogoutCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLogoutReturn(String returnCode, String errorMsg) {
        LogEx.d("LoginImp", "logout return " + returnCode + " " + errorMsg);
        this.owner.onLogoutReturn(returnCode);
    }
}
