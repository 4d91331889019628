/*
 * Mirrors FeatureAuthChecker as a second lazily created singleton whose reused request carries the
 * "tvod" feature code. A check is sent only when the ConfigMgr property "isFeatureAuth" reads "1",
 * and the reply goes to TvodAuthListener, which reports not authorized through the shared
 * FeatureAuthChecker.AuthCallback.
 */
package com.talletia.iptvclient.android.common.auth;

import android.text.TextUtils;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.service.auth.FeatureAuthAndOrderListReq;
import com.video.androidsdk.service.auth.SDKAuthMgr;

public class TvodAuthChecker {

    private static volatile TvodAuthChecker instance;

    SDKAuthMgr authManager = new SDKAuthMgr();

    FeatureAuthAndOrderListReq request;

    private TvodAuthChecker(){
        initRequest();
    }

    public static TvodAuthChecker getInstance() {
        // The monitor is FeatureAuthChecker.class, so creating this singleton and creating
        // FeatureAuthChecker serialize on the same lock.
        synchronized (FeatureAuthChecker.class) {
            if (instance == null) {
                instance = new TvodAuthChecker();
            }
        }
        return instance;
    }

    private void initRequest() {
        request = new FeatureAuthAndOrderListReq();
        request.authandorderlist = "1";
        request.featurecode = "tvod";
        request.terminalflag = "2";

    }

    public void checkTvodAuth(FeatureAuthChecker.AuthCallback callback) {
        // TextUtils.equals accepts a null property, so a missing or any other value skips the
        // request and the callback is never called.
        if(TextUtils.equals("1", ConfigMgr.readPropertie("isFeatureAuth")))
            authManager.doFeatureAuthAndOrderList(request, new TvodAuthListener(this, callback));
    }
}
