/*
 * Turns the outcome of a blackout HTTP request into one onResult call on a RawResultListener,
 * passing the server's returncode and errormsg along with the untouched response text. Transport
 * failures and bodies that fail to parse go through the same callback with an empty string as the
 * body.
 */
package com.talletia.iptvclient.android.mobile.blackout;

import com.video.androidsdk.common.ErrCode;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

final class BlackoutRawResultHandler implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final BlackoutApi.RawResultListener callback;
    BlackoutRawResultHandler(BlackoutApi.RawResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFailReturn(int errCode, String desc) {
        LogEx.w("SDKBlackoutMgr", "SDKNetHTTPRequest onFailReturn");
        if (callback != null) {
            // The SDK error code becomes the result code as a string, and the body is an empty
            // string rather than null.
            callback.onResult(String.valueOf(errCode), desc, "");
        }
    }

    @Override
    public void onDataReturn(String returnData) {
        // These defaults stay if the JSON lacks the keys, so a body without returncode reports -1.
        String rtnCode = "-1";
        String rtnMsg = "";
        try {
            JSONObject dataObject = new JSONObject(returnData);
            if (dataObject.has("returncode")) {
                rtnCode = dataObject.optString("returncode");
            }
            if (dataObject.has("errormsg")) {
                rtnMsg = dataObject.optString("errormsg");
            }
            if (callback != null) {
                callback.onResult(rtnCode, rtnMsg, returnData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogEx.w("SDKBlackoutMgr", "JSONException occur");
            if (callback != null) {
                // A body that is not a JSON object yields a fixed code built by
                // ErrCode.getErrCode.
                callback.onResult(String.valueOf(ErrCode.getErrCode(198000,
                        202)), "JSONException occur", "");
            }
        }
    }

}
