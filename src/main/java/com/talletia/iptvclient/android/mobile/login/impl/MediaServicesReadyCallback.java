/*
 * Marks the owner's media services as ready when the SDK answers the set-media-services call, then
 * posts msgUserReady to the owner's handler.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;

class MediaServicesReadyCallback implements SDKUserMgr.OnSetUserMediaServicesReturnListener {
    final LoginManager owner;

    MediaServicesReadyCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUserMediaServicesReturn(String returnCode, String errorMsg) {
        // Set for any returnCode, failure included, and before the message is sent, so the handler
        // already sees true.
        this.owner.mediaServicesReady = true;
        LogEx.d("LoginImp", " onUserMediaServicesReturn : arg0 = " + returnCode + ",arg1 = " + errorMsg);
        this.owner.handler.sendEmptyMessage(this.owner.msgUserReady);
    }
}
