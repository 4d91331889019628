package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;

class MediaServicesReadyCallback implements SDKUserMgr.OnSetUserMediaServicesReturnListener {
    final LoginManager owner;

    MediaServicesReadyCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUserMediaServicesReturn(String arg0, String arg1) {
        // Set regardless of the result, and before msgUserReady is sent, so the handler already
        // sees true.
        this.owner.mediaServicesReady = true;
        LogEx.d("LoginImp", " onUserMediaServicesReturn : arg0 = " + arg0 + ",arg1 = " + arg1);
        this.owner.handler.sendEmptyMessage(this.owner.msgUserReady);
    }
}
