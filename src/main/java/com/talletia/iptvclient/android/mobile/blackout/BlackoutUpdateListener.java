/*
 * Applies blackout data returned by the server by handing its data array to
 * BlackoutUpdater.applyBlackout.
 */
package com.talletia.iptvclient.android.mobile.blackout;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;

import org.json.JSONArray;
import org.json.JSONObject;

final class BlackoutUpdateListener implements BlackoutApi.ResultListener {
    @Override
    public void onResult(String rtn, String rtnMsg, String respData) {
        LogEx.d("BlackoutUpdateUtils", "code = " + rtn + " ,data = " + respData);
        // Only a code of exactly "0" with a non-empty body goes on.
        if (TextUtils.isEmpty(respData) || !TextUtils.equals("0", rtn)) {
            return;
        }
        try {
            JSONObject rspObject = new JSONObject(respData);
            JSONArray dataArray = rspObject.getJSONArray("data");
            BlackoutUpdater.applyBlackout(dataArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
