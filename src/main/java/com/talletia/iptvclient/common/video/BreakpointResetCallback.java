/*
 * Handles the reply to a request that clears a VoD item's playback breakpoint. Only returncode 0
 * resets the stored breakpoint. The server's code and errormsg, -1 for malformed JSON, or the
 * transport error code and text are handed to the callback.
 */
package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import org.json.JSONException;
import org.json.JSONObject;

class BreakpointResetCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final VoD vod;
    final VoD.BreakpointResetResultCallback callback;

    BreakpointResetCallback(VoD vod, VoD.BreakpointResetResultCallback callback) {
        this.vod = vod;
        this.callback = callback;
    }

    @Override
    public void onDataReturn(String strData) {
        try {
            JSONObject json = new JSONObject(strData);
            int returnCode = json.optInt("returncode");
            if (returnCode == 0) {
                // The breakpoint is kept as a string, so the reset value is "0".
                // BreakpointCallback2 likewise stores its int as a string.
                vod.setBreakpoint("0");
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
