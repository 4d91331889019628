package com.talletia.iptvclient.android.mobile.order.phone;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;

/**
 * Phone-bill ordering on the EPG server: asks for the SMS validation code
 * (POST {server}/iptvepg/datasource/phoneorder_getvalidate.jsp) and confirms the order with it
 * (POST .../phoneorder_confirm.jsp). Both send the OrderParams as a JSON body and answer
 * {returncode, errormsg}.
 */
public class OrderHttpRequest {
    static final String TAG = "OrderHttpRequest";
    public static final String VALIDATE_PATH = "/iptvepg/datasource/phoneorder_getvalidate.jsp";
    public static final String CONFIRM_PATH = "/iptvepg/datasource/phoneorder_confirm.jsp";

    /** Sends the validation code to the phone again; the answer is only logged. */
    public void reGetValidate(OrderParams params) {
        getValidate(params, new ReGetValidateCallback(this));
    }

    public void getValidate(OrderParams params, SDKNetHTTPRequest.IHTTPRequestReturnListener listener) {
        post(VALIDATE_PATH, params, null, listener);
    }

    /** Confirms the order of productCode with the validation code of the SMS. */
    public void confirm(OrderParams params, String productCode, String validateCode,
                        SDKNetHTTPRequest.IHTTPRequestReturnListener listener) {
        org.json.JSONObject extra = new org.json.JSONObject();
        try {
            extra.put("productcode", productCode);
            extra.put("validatecode", validateCode);
        } catch (org.json.JSONException e) {
            LogEx.e(TAG, e.getMessage());
        }
        post(CONFIRM_PATH, params, extra, listener);
    }

    private void post(String path, OrderParams params, org.json.JSONObject extra,
                      SDKNetHTTPRequest.IHTTPRequestReturnListener listener) {
        org.json.JSONObject body = params.toJson();
        if (extra != null) {
            java.util.Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    body.put(key, extra.opt(key));
                } catch (org.json.JSONException e) {
                    LogEx.e(TAG, e.getMessage());
                }
            }
        }
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
        request.setHeader("Content-Type", "application/json");
        request.setBody(body.toString());
        String url = SDKLoginMgr.getInstance().getEPGServer() + path;
        LogEx.d(TAG, "post " + url);
        request.startRequest(url, "POST", listener);
    }
}
