/*
 * Turns one HTTP answer or failure for a named action into a single onDLNAResponse call and logs
 * the action with its outcome.
 */
package com.video.androidsdk.cast;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hands a device's answer to an action ({returncode, errormsg, and the result values}) to the
 * callback as (returncode, errormsg, all values as strings).
 */
public class ActionListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final String action;
    final SDKCastMgr.IDLNAActionCallback callback;

    public ActionListener(String action, SDKCastMgr.IDLNAActionCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void onDataReturn(String data) {
        Map<String, String> result = new HashMap<String, String>();
        String code;
        String msg;
        try {
            // Each top-level key is copied with optString, so nested objects or arrays arrive as
            // their JSON text; a missing returncode reads as "0".
            JSONObject json = new JSONObject(data);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, json.optString(key));
            }
            code = json.optString("returncode", "0");
            msg = json.optString("errormsg", "");
        } catch (Exception e) {
            // An answer that is not a JSON object reports "-1", with whatever values were copied
            // before the error.
            code = "-1";
            msg = "bad answer";
        }
        LogEx.d(SDKCastMgr.TAG, action + " -> " + code);
        if (callback != null) {
            callback.onDLNAResponse(code, msg, result);
        }
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.w(SDKCastMgr.TAG, action + " failed " + errorCode);
        if (callback != null) {
            // On failure the map is empty rather than null.
            callback.onDLNAResponse(String.valueOf(errorCode), errorMsg, new HashMap<String, String>());
        }
    }
}
