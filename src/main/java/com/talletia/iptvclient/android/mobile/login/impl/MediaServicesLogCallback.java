/*
 * Logs the result of setting the user media services through the SDK; unlike
 * MediaServicesReadyCallback it sets no flag and sends no handler message.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;

class MediaServicesLogCallback implements SDKUserMgr.OnSetUserMediaServicesReturnListener {
    final LoginManager owner;

    MediaServicesLogCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUserMediaServicesReturn(String returnCode, String errorMsg) {
        LogEx.d("LoginImp", " onUserMediaServicesReturn : arg0 = " + returnCode + ",arg1 = " + errorMsg);
    }
}
