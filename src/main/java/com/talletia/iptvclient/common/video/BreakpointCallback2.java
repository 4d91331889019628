/*
 * Handles the server reply to a request that stores a playback breakpoint for a VoD item. A parsed
 * reply with returncode 0 updates the item's breakpoint to the value given at construction. The
 * server's code and errormsg, -1 with "json error" for an unreadable body, or the transport error
 * are passed to the callback.
 */
package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import org.json.JSONException;
import org.json.JSONObject;

class BreakpointCallback2 implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final VoD vod;
    final int breakpoint;
    final VoD.BreakpointResultCallback callback;

    BreakpointCallback2(VoD vod, int breakpoint, VoD.BreakpointResultCallback callback) {
        this.vod = vod;

        this.breakpoint = breakpoint;
        this.callback = callback;
    }

    @Override
    public void onDataReturn(String strData) {
        try {
            JSONObject json = new JSONObject(strData);
            // optInt returns 0 when "returncode" is absent or not numeric, so such a reply counts
            // as success.
            int returnCode = json.optInt("returncode");
            if (returnCode == 0) {
                vod.setBreakpoint(String.valueOf(breakpoint));
            }
            this.callback.onResult(returnCode, json.optString("errormsg"));
        } catch (JSONException e) {
            e.printStackTrace();
            this.callback.onResult(-1, "json error");
        }
    }

    @Override
    public void onFailReturn(int nErrCode, String strErrValue) {
        this.callback.onResult(nErrCode, strErrValue);
    }
}
