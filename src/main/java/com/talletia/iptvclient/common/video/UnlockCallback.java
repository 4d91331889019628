/*
 * Handles the reply to an unlock request. Returncode 0 sets the VoD item's locked flag to "0", and
 * any other code leaves it unchanged. The server's code and errormsg, -1 with "json error" for an
 * unreadable body, or the transport error are handed to the callback.
 */
package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import org.json.JSONException;
import org.json.JSONObject;

class UnlockCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final VoD vod;
    final VoD.LockResultCallback callback;

    UnlockCallback(VoD vod, VoD.LockResultCallback callback) {
        this.vod = vod;
        this.callback = callback;
    }

    @Override
    public void onDataReturn(String strData) {
        try {
            JSONObject json = new JSONObject(strData);
            int returnCode = json.optInt("returncode");
            if (returnCode == 0) {
                vod.setIsLocked("0");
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
