/*
 * Listener for the SDK's bind-terminal-device result; it only logs the return code and error
 * message and changes no state on the owner LoginManager.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr4CELLC;

class BindTerminalCallback implements SDKUserMgr4CELLC.OnBindTerminalDeviceReturnListener {
    final LoginManager owner;

    BindTerminalCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onBindTerminalDeviceReturn(String returnCode, String strErrorMsg) {
        LogEx.d("LoginImp", "bindTerminalDevice returncode:::" + returnCode + "::strErrorMsg::" + strErrorMsg);
    }
}
