/*
 * Turns the reply to a lock-state query into the VoD item's locked flag, then reports the code.
 * Every parsed reply writes the flag: returncode 0 sets "0" and any other code sets "1". Parse and
 * transport failures leave the flag untouched.
 */
package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import org.json.JSONException;
import org.json.JSONObject;

class LockStateCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final VoD vod;
    final VoD.LockStateResultCallback callback;

    LockStateCallback(VoD vod, VoD.LockStateResultCallback callback) {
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
            } else {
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
