/*
 * Handles the reply to a request that removes a VoD item from favorites. Only returncode 0 sets
 * the item's favorite flag to "0", and other codes leave it unchanged. Parse errors become -1, and
 * transport failures pass on their own code.
 */
package com.talletia.iptvclient.common.video;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import org.json.JSONException;
import org.json.JSONObject;

class DelFavoriteCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final VoD vod;
    final VoD.FavoriteResultCallback callback;

    DelFavoriteCallback(VoD vod, VoD.FavoriteResultCallback callback) {
        this.vod = vod;

        this.callback = callback;
    }

    @Override
    public void onDataReturn(String strData) {
        try {
            JSONObject json = new JSONObject(strData);
            int returnCode = json.optInt("returncode");
            if (returnCode == 0) {
                vod.setIsFavorite("0");
            }
            // optString gives an empty string when "errormsg" is missing, so the callback never
            // receives a null message from this path.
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
