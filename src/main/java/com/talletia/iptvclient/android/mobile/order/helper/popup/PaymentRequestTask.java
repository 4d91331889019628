package com.talletia.iptvclient.android.mobile.order.helper.popup;

import android.app.Activity;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;

import org.json.JSONObject;

import java.util.Map;

/**
 * Asks the operator's billing for the payment an order needs (the SDK's "pay first" answer):
 * POST {server}/iptvepg/datasource/paymentrequest.jsp with the order's contenttype, columncode and
 * contentcode. Only a paid answer (returncode "0") lets the caller order again.
 */
public class PaymentRequestTask {
    static final String TAG = "PaymentRequestTask";
    public static final String PATH = "/iptvepg/datasource/paymentrequest.jsp";

    public interface TaskCallback {
        void onComplete();
    }

    final Activity activity;
    final TaskCallback callback;

    public PaymentRequestTask(Activity activity, TaskCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void start(Map<String, String> orderParams) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
        for (Map.Entry<String, String> e : orderParams.entrySet()) {
            request.setParam(e.getKey(), e.getValue());
        }
        request.startRequest(SDKLoginMgr.getInstance().getEPGServer() + PATH, "POST", new PaymentRequestListener(this));
    }

    void onAnswer(String data) {
        LogEx.d(TAG, "payment request " + data);
        try {
            if ("0".equals(new JSONObject(data).optString("returncode")) && !activity.isFinishing()) {
                callback.onComplete();
            }
        } catch (Exception e) {
            LogEx.e(TAG, e.getMessage());
        }
    }
}
