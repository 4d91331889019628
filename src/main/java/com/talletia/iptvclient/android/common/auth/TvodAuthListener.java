/*
 * Handles the reply to a tvod authorization request with the same mapping as FeatureAuthListener:
 * "98" and "5" call onNotAuthorized, while "0" and every other code are dropped.
 */
package com.talletia.iptvclient.android.common.auth;

import com.video.androidsdk.service.auth.SDKAuthMgr;

class TvodAuthListener implements SDKAuthMgr.OnFeatureAuthAndOrderListReturnListener {

    final TvodAuthChecker owner;
    final FeatureAuthChecker.AuthCallback callback;

    TvodAuthListener(TvodAuthChecker owner, FeatureAuthChecker.AuthCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFeatureAuthAndOrderListReturn(String errorCode, String errorMsg, String result) {

        // A null errorCode throws NullPointerException from the String switch rather than reaching
        // default.
        switch (errorCode) {
            case "0":
                break;
            case "98":
                callback.onNotAuthorized();
                break;
            case "5":
                callback.onNotAuthorized();
                break;
            default:
                break;
        }

    }
}
