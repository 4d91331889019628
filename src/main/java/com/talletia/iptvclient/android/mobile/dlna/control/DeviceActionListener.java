package com.talletia.iptvclient.android.mobile.dlna.control;

import com.video.androidsdk.cast.SDKCastMgr;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Hands a box's answer to an action ({returncode, errormsg, values}) to its callback. */
class DeviceActionListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final String action;
    final SDKCastMgr.IDLNAActionCallback callback;

    DeviceActionListener(String action, SDKCastMgr.IDLNAActionCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void onDataReturn(String data) {
        Map<String, String> result = new HashMap<String, String>();
        String code;
        String msg;
        try {
            JSONObject json = new JSONObject(data);
            for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                result.put(key, json.optString(key));
            }
            code = json.optString("returncode", "0");
            msg = json.optString("errormsg", "");
        } catch (Exception e) {
            code = "-1";
            msg = "bad answer";
        }
        LogEx.d(DlnaManager.TAG, action + " -> " + code);
        callback.onDLNAResponse(code, msg, result);
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        callback.onDLNAResponse(String.valueOf(errorCode), errorMsg, new HashMap<String, String>());
    }
}
