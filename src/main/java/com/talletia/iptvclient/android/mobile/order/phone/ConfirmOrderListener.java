/*
 * Reply handler for the confirmed phone-bill order, mapping the server reply to finishWithResult.
 * Code 0 is used only for a returncode of "0". Code 1 is used for any other code, an unparsable
 * body or a transport failure. Because finishWithResult acts only once, any later reply is
 * ignored.
 */
package com.talletia.iptvclient.android.mobile.order.phone;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import org.json.JSONObject;

/** The server's answer to the confirmed order: returncode "0" is paid, any other is not. */
class ConfirmOrderListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final OrderDialogActivity activity;

    ConfirmOrderListener(OrderDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReturn(String data) {
        try {
            JSONObject json = new JSONObject(data);
            if ("0".equals(json.optString("returncode"))) {
                // The server's errormsg is passed as the message even on success.
                activity.finishWithResult(0, json.optString("errormsg"));
            } else {
                activity.tipText.setText(json.optString("errormsg"));
                activity.finishWithResult(1, json.optString("errormsg"));
            }
        } catch (Exception e) {
            // A body that is not JSON counts as not paid.
            activity.finishWithResult(1, e.getMessage());
        }
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        activity.finishWithResult(1, errorMsg);
    }
}
