/*
 * Action callback whose reply handler does nothing, so an action sent with it produces no log, no
 * event and no failure handling.
 */
package com.talletia.iptvclient.android.mobile.dlna.control;

import com.video.androidsdk.cast.SDKCastMgr;

import java.util.Map;

class DiscardResponseCallback implements SDKCastMgr.IDLNAActionCallback {
    final DlnaManager manager;
    DiscardResponseCallback(DlnaManager manager)
    {
        super();
        this.manager = manager;
    }

    @Override
    public void onDLNAResponse(final String iResult, String strMsg,
                               Map<String, String> mapResult) {
        // 不触发事件
    }
}
