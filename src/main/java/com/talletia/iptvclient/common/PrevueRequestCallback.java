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

    public void onDataReturn(String s) {
        Map<String, Object> map = JsonRequest.parseResponse(s, new ArrayList());
        // When parsing yields null, the listener is not called at all for this response.
        if (map != null) {
            // A missing returncode entry throws here.
            int i = ((Integer)map.get("returncode")).intValue();
            String s1 = (String)map.get("errormsg");
            outer.listener.onResponse(i, s1, map);
        }
    }

    public void onFailReturn(int i, String s) {
        // On failure the listener gets the failure code and message with an empty map, never null.
        outer.listener.onResponse(i, s, new HashMap<>());
    }
}
