/*
 * Bridges an SDK HTTP request back to the listener held by a JsonRequest, turning either a parsed
 * response or a transport failure into one onResponse(code, message, map) call.
 */
package com.talletia.iptvclient.common;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class PrevueRequestCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final JsonRequest outer;

    PrevueRequestCallback(JsonRequest request) {
        outer = request;
    }

    public void onDataReturn(String strData) {
        // When parseResponse returns null, no onResponse call is made at all.
        Map<String, Object> map = JsonRequest.parseResponse(strData, new ArrayList());
        if (map != null) {
            int returnCode = ((Integer)map.get("returncode")).intValue();
            String errorMsg = (String)map.get("errormsg");
            outer.listener.onResponse(returnCode, errorMsg, map);
        }
    }

    public void onFailReturn(int nErrCode, String strErrValue) {
        // Failures pass the SDK's error code and text through with an empty map, so listeners
        // receive a map in this case too.
        outer.listener.onResponse(nErrCode, strErrValue, new HashMap<>());
    }
}
