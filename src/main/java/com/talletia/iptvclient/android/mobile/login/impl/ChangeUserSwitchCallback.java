/*
 * Receives the SDK's change-user-switch result and writes the error code and message to the
 * Android log, without touching any state of the owner LoginManager.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import android.util.Log;

import com.video.androidsdk.service.SDKUserMgr;

class ChangeUserSwitchCallback implements SDKUserMgr.OnChangeUserSwitchReturnListener {
    final LoginManager owner;

    ChangeUserSwitchCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onChangeUserSwitchReturn(String strErrorCode, String strErrorMsg) {
        Log.d("LoginImp", "changeUserSwitch strErrorCode = " + strErrorCode + " ;;strErrorMsg = " + strErrorMsg);
    }
}
