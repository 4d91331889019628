/*
 * Handles the reply to a lock request for a VoD item. Returncode 0 sets the item's locked flag to
 * "1", and other codes leave it as it was. The server's code and message, -1 for malformed JSON,
 * or the transport error reach the callback.
 */
package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import org.json.JSONException;
import org.json.JSONObject;

class LockCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final VoD vod;
    final VoD.UnlockResultCallback callback;

    LockCallback(VoD vod, VoD.UnlockResultCallback callback) {
        this.vod = vod;
        this.callback = callback;
    }

    @Override
    public void onDataReturn(String strData) {
        try {
            JSONObject json = new JSONObject(strData);
            int returnCode = json.optInt("returncode");
            // A reply without "returncode" reads as 0 through optInt, so it also marks the item
            // locked.
            if (returnCode == 0) {
                vod.setIsLocked("1");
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
