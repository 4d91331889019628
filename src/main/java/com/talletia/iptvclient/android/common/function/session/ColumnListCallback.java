/*
 * Parses the HTTP reply to a column-list request as JSON and only logs the outcome. It keeps no
 * state.
 */
package com.talletia.iptvclient.android.common.function.session;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

final class ColumnListCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    @Override
    public void onDataReturn(String jsonStr) {
        LogEx.d(LogTags.TAG, " onDataReturn  " + jsonStr);

        // A body that is not valid JSON throws here and ends in the error log.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            String resultCod = jsonObj.optString("resultcode");

            // optString gives "" for a missing key, so only an exact "0" counts as success.
            if (TextUtils.equals("0", resultCod)) {
                LogEx.d(LogTags.TAG, " onDataReturn  success setColumList " + jsonStr);
            }

        } catch (Exception ex) {
            LogEx.e(LogTags.TAG, ex.toString());
        }
    }

    @Override
    public void onFailReturn(int reason, String desc) {
        LogEx.d(LogTags.TAG, " return storeColumnList failed" + reason + "   " + desc);
    }
}
