/*
 * Forwards the SDK's account login answer unchanged to the LoginManager given at construction,
 * whose onLoginReturn applies it.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.login.SDKLoginMgr;

/**
 * Hands the account login result to the manager.
 */
class AccountLoginCallback implements SDKLoginMgr.ISDKLoginReturnListener {
    final LoginManager owner;

    AccountLoginCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginReturn(String returnCode, String errorMsg) {
        this.owner.onLoginReturn(returnCode, errorMsg);
    }
}
