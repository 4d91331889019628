package com.talletia.iptvclient.android.mobile.dlna.control;

import android.util.Log;

import com.video.androidsdk.cast.SDKCastMgr;

import java.util.Map;

/**
 * Only logs the response. mapResult may be null and is then logged as "null".
 */
class LogResponseCallback implements SDKCastMgr.IDLNAActionCallback {
    final DlnaManager manager;
    LogResponseCallback(DlnaManager manager)
    {
        super();
        this.manager = manager;
    }
    @Override
    public void onDLNAResponse(final String iResult, String strMsg,
            Map<String, String> mapResult) {
        Log.e("------ErrorCode----",  iResult);
        Log.e("------strErrorMsg----", strMsg);
        Log.e("--------mapC------",String.valueOf(mapResult));
    }
}
