/*
 * Adapts a blackout HTTP response to a ResultListener, pulling returncode and errormsg from the
 * JSON body and forwarding the full text. It works like the raw handler except that failures pass
 * null as the body, which listeners such as the update listener treat as empty.
 */
package com.talletia.iptvclient.android.mobile.blackout;

import com.video.androidsdk.common.ErrCode;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

final class BlackoutResultHandler implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final BlackoutApi.ResultListener callback;
    BlackoutResultHandler(BlackoutApi.ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFailReturn(int errCode, String desc) {
        LogEx.w("SDKBlackoutMgr", "SDKNetHTTPRequest onFailReturn");
        if (callback != null) {
            // The SDK error code is passed on as a string, with a null body.
            callback.onResult(String.valueOf(errCode), desc, null);
        }
    }

    @Override
    public void onDataReturn(String returnData) {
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
                // A body that is not a JSON object yields a fixed code built by ErrCode.getErrCode
                // and a null body.
                callback.onResult(String.valueOf(ErrCode.getErrCode(198000,
                        202)), "JSONException occur", null);
            }
        }
    }

}
