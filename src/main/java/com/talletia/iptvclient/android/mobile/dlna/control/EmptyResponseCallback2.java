/*
 * Serves as a DLNA action callback that ignores every response, for calls whose result the manager
 * does not need.
 */
package com.talletia.iptvclient.android.mobile.dlna.control;

import com.video.androidsdk.cast.SDKCastMgr;

import java.util.Map;

class EmptyResponseCallback2 implements SDKCastMgr.IDLNAActionCallback {
    final DlnaManager manager;

    EmptyResponseCallback2(DlnaManager dlnaManager) {
        this.manager = dlnaManager;
    }

    @Override
    public void onDLNAResponse(String strErrorCode, String strErrorMsg, Map<String, String> map) {
    }
}
