/*
 * Callback for the video SDK's init result that logs the returned code and message and then starts
 * AppInitializer with the application context.
 */
package com.talletia.iptvclient.android.common;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.AppInitializer;

class SdkInitListener implements SDKMgr.OnSDKInitReturnListener {

    final Splashscreen splashscreen;

    SdkInitListener(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override // com.video.androidsdk.SDKMgr.OnSDKInitReturnListener
    public void onSDKInitReturn(String code, String message) {
        LogEx.d("SplashscreenActivity", "onSDKInitReturn code = " + code + " message = " + message);
        // Initialization goes ahead whatever code the SDK returned, since the code is only logged.
        AppInitializer.getInstance().init(this.splashscreen.getApplicationContext());
    }
}
