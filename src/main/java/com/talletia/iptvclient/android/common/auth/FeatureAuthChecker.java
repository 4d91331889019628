/*
 * Holds one lazily created instance that keeps a prebuilt feature authorization request and sends
 * it through SDKAuthMgr on each checkFeatureAuth call. The SDK reply goes to a
 * FeatureAuthListener, which calls the caller's AuthCallback only for the error codes it treats as
 * not authorized.
 */
package com.talletia.iptvclient.android.common.auth;

import com.video.androidsdk.service.auth.FeatureAuthAndOrderListReq;
import com.video.androidsdk.service.auth.SDKAuthMgr;

public class FeatureAuthChecker {

    private static volatile FeatureAuthChecker instance;

    SDKAuthMgr authManager = new SDKAuthMgr();

    FeatureAuthAndOrderListReq request;

    private FeatureAuthChecker(){
        initRequest();
    }

    /**
     * Creation happens inside the class lock, so concurrent first calls build a single instance,
     * and the volatile field lets the later read outside the block see the constructed object.
     */
    public static FeatureAuthChecker getInstance() {
        synchronized (FeatureAuthChecker.class) {
            if (instance == null) {
                instance = new FeatureAuthChecker();
            }
        }
        return instance;
    }

    /**
     * Built once in the constructor and reused by every check, so changing any field here affects
     * all later calls.
     */
    private void initRequest() {
        request = new FeatureAuthAndOrderListReq();
        request.authandorderlist = "1";
        request.featurecode = "";
        request.terminalflag = "2";
    }

    public void checkFeatureAuth(AuthCallback callback) {

        // A new listener is made per call, binding this caller's callback to the reply for this
        // request only.
        authManager.doFeatureAuthAndOrderList(request, new FeatureAuthListener(this, callback));
    }
    /**
     * Called only for the reply codes the listener maps to it; success and every other code
     * produce no callback at all.
     */
    public interface AuthCallback {
        void onNotAuthorized();
    }

}
