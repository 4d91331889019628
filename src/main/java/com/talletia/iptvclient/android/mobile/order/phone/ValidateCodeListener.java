/*
 * Reports on the request that sends the SMS validation code: a non-zero returncode puts the
 * server's errormsg in the dialog's tip, while a body that cannot be parsed or a failed request
 * shows the generic failure text.
 */
package com.talletia.iptvclient.android.mobile.order.phone;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import org.json.JSONObject;

/** Shows whether the SMS validation code was sent. */
class ValidateCodeListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final OrderDialogActivity activity;

    ValidateCodeListener(OrderDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReturn(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // A returncode of "0" means the code was sent, so the tip is left unchanged.
            if (!"0".equals(json.optString("returncode"))) {
                activity.tipText.setText(json.optString("errormsg"));
            }
        } catch (Exception e) {
            // Any parse error lands here, including a null body, because the JSONObject
            // constructor then throws.
            activity.tipText.setText(R.string.order_dialog_failed);
        }
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        activity.tipText.setText(R.string.order_dialog_failed);
    }
}
