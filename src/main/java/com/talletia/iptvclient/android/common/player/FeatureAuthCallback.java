/*
 * Second step of the pre-playback device check, built by TerminalPlayStatusListener with its
 * terminal-status payload. When feature authentication returns "0", it reads the allowed device
 * count from data.productinfo.featurevalue, counts the entries in the payload's deviceinfo array
 * whose playstatus is 1, 3, 4 or 5, and either reports the limit as reached or starts playback. A
 * non-zero return code or a parse failure starts playback instead. It reaches the player and its
 * play arguments through the parent listener's fields.
 */
package com.talletia.iptvclient.android.common.player;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKAuthMgr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FeatureAuthCallback implements SDKAuthMgr.OnFeatureAuthAndOrderListReturnListener {
    final TerminalPlayStatusListener parent;
    final String responseData;

    FeatureAuthCallback(TerminalPlayStatusListener parent, String responseData) {
        this.parent = parent;
        this.responseData = responseData;
    }


    @Override
    public void onFeatureAuthAndOrderListReturn(String returncode, String errormsg, String data) {
        LogEx.d(PlayerActivity.TAG, "returncode：" + returncode + "\nerrormsg：" + errormsg + "\ndata：" + data);

        if (TextUtils.equals("0", returncode)) {
            try {
                JSONObject jsonobject = new JSONObject(data);
                // getJSONObject throws JSONException when "data" or "productinfo" is absent, which
                // sends control to the catch block and on to playback.
                JSONObject dataObject = jsonobject.getJSONObject("data");
                JSONObject productObject = dataObject.getJSONObject("productinfo");
                String featurevalue = productObject.optString("featurevalue");
                // 100 is the limit used when featurevalue is missing or empty.
                int maxDeviceOnline = 100;
                if (!TextUtils.isEmpty(featurevalue)) {
                    // A non-numeric value such as "abc" throws NumberFormatException, which is
                    // caught below.
                    maxDeviceOnline = Integer.valueOf(featurevalue);
                }
                LogEx.d(PlayerActivity.TAG, "maxDeviceOnline::::" + maxDeviceOnline);
                // responseData is the payload from the terminal play status call, not the
                // feature-auth data.
                JSONArray jsonArray = new JSONObject(responseData).optJSONArray("deviceinfo");
                int count = 0;
                if (jsonArray != null && jsonArray.length() > 0) {
                    String status = null;
                    for (int i = 0, length = jsonArray.length(); i < length; i++) {
                        status = jsonArray.optJSONObject(i).optString("playstatus");
                        if ("1".equals(status) || "3".equals(status) || "4".equals(status) || "5".equals(status)) {
                            count++;
                        }
                    }
                }
                // Reaching the limit exactly blocks playback: for example, a limit of 2 with two
                // devices in status 1 and 4 gives count 2, and 2 <= 2 calls onDeviceLimitReached.
                if (maxDeviceOnline <= count) {
                    parent.player.onDeviceLimitReached(parent.context);
                } else {
                    LogEx.d(PlayerActivity.TAG, "progressPlay");
                    parent.player.progressPlay(parent.index, parent.playInfo, parent.extras, parent.context);
                }
            } catch (JSONException | NumberFormatException e) {
                // Malformed JSON or a non-numeric limit does not block playback, so play continues as if under the limit.
                e.printStackTrace();
                LogEx.d(PlayerActivity.TAG, "progressPlay");
                parent.player.progressPlay(parent.index, parent.playInfo, parent.extras, parent.context);
            }
        } else {
            LogEx.d(PlayerActivity.TAG, "progressPlay");
            parent.player.progressPlay(parent.index, parent.playInfo, parent.extras, parent.context);
        }
    }
}
