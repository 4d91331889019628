/*
 * Action callback with an empty reply handler; an action sent with it drops both the result code
 * and any returned map.
 */
package com.talletia.iptvclient.android.mobile.dlna.control;

import com.video.androidsdk.cast.SDKCastMgr;

import java.util.Map;

class EmptyResponseCallback implements SDKCastMgr.IDLNAActionCallback {
    final DlnaManager manager;
    EmptyResponseCallback(DlnaManager manager)
    {
        super();
        this.manager = manager;
    }
    @Override
    public void onDLNAResponse(String iResult, String strMsg,
            Map<String, String> mapResult) {

    }

}
