package com.talletia.iptvclient.common.video;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decides the lock state from the rating rather than from the reply code alone. The VoD RatingId
 * is ANDed with the limit level the server returns.
 */
class RatingLockCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final VoD vod;
    final VoD.RatingResultCallback callback;

    RatingLockCallback(VoD vod, VoD.RatingResultCallback callback) {
        this.vod = vod;
        this.callback = callback;
    }

    @Override
    public void onDataReturn(String strData) {
        try {
            JSONObject json = new JSONObject(strData);
            int returnCode = json.optInt("returncode");
            if (returnCode == 0) {
                // Both values stay 0 when empty or not numeric. Either one being 0 makes the AND
                // 0, which leads to the branch that sets the flag to "0" and reports -1.
                int iLimitLevel = 0;
                int iRatingId = 0;
                String strLimitLevel = json.optString("limitlevel");
                if (TextUtils.isEmpty(strLimitLevel)) {
                    LogEx.w("VoD", "strLimitLevel is empty!");
                } else {
                    try {
                        iLimitLevel = Integer.parseInt(strLimitLevel);
                    } catch (NumberFormatException e1) {
                        LogEx.w("VoD", "Failed to parse strLimitLevel(" + strLimitLevel + ") as an integer!");
                    }
                }
                if (TextUtils.isEmpty(this.vod.RatingId)) {
                    LogEx.w("VoD", "RatingId is empty!");
                } else {
                    try {
                        iRatingId = Integer.parseInt(this.vod.RatingId);
                    } catch (NumberFormatException e2) {
                        LogEx.w("VoD", "Failed to parse RatingId(" + this.vod.RatingId + ") as an integer!");
                    }
                }
                // The rating and the limit level are compared as bit masks
                if ((iRatingId & iLimitLevel) == 0) {
                    this.vod.setIsLocked("0");
                    this.callback.onResult(-1, "no limitlock");
                    return;
                }
                // Reached only when the bits overlap. For example, RatingId 4 with limit level 6
                // gives 4 & 6 = 4, so the flag becomes "1" and 0 is reported. A limit level of 3
                // would give 0 and return above.
                this.vod.setIsLocked("1");
                this.callback.onResult(0, "need to checklock");
            } else {
                this.callback.onResult(returnCode, "returncode " + returnCode);
            }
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
