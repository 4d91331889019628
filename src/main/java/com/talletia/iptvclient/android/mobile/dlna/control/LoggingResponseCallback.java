/*
 * Serves as a DLNA action callback that only logs each response's error code and message at debug
 * level; the result map and the manager reference go unused.
 */
package com.talletia.iptvclient.android.mobile.dlna.control;

import com.video.androidsdk.cast.SDKCastMgr;
import com.video.androidsdk.log.LogEx;

import java.util.Map;

class LoggingResponseCallback implements SDKCastMgr.IDLNAActionCallback {
    final DlnaManager manager;

    LoggingResponseCallback(DlnaManager dlnaManager) {
        this.manager = dlnaManager;
    }

    @Override
    public void onDLNAResponse(String strErrorCode, String strErrorMsg, Map<String, String> map) {
        LogEx.d("IPTVDLNAMgr", "sendVoiceTransformText:strErrorCode=" + strErrorCode + "   strErrorMsg=" + strErrorMsg);
    }
}
