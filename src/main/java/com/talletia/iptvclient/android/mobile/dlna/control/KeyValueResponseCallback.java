/*
 * Delivers the KeyValue entry of a successful reply to the listener, storing it in
 * manager.keyValue first. Any result other than "0" stores and delivers an empty string.
 */
package com.talletia.iptvclient.android.mobile.dlna.control;

import android.util.Log;

import com.video.androidsdk.cast.SDKCastMgr;

import java.util.Map;

class KeyValueResponseCallback implements SDKCastMgr.IDLNAActionCallback {
    final DlnaManager.KeyValueListener listener;
    final DlnaManager manager;
    KeyValueResponseCallback(DlnaManager manager, DlnaManager.KeyValueListener listener)
    {
        super();
        this.manager = manager;
        this.listener = listener;
    }
    @Override
    public void onDLNAResponse(String iResult, String strMsg,
            Map<String, String> mapResult) {
        Log.e("------ErrorCode----",  iResult);
        Log.e("------strErrorMsg----", strMsg);
        Log.e("--------mapC------",mapResult.toString());
        if("0".equals(iResult)){
            // Set before the listener is called so the listener can read the same value from the
            // manager; it is null when the reply map has no KeyValue entry.
            this.manager.keyValue = mapResult.get("KeyValue");
            this.listener.onKeyValueResult(this.manager.keyValue);
        }else{
            this.manager.keyValue = "";
            this.listener.onKeyValueResult(this.manager.keyValue);
        }
    }

}
