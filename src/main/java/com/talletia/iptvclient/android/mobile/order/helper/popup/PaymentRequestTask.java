package com.talletia.iptvclient.android.mobile.order.helper.popup;

import android.app.Activity;
import android.content.Intent;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.order.phone.OrderDialogActivity;

import java.util.Map;

/**
 * Makes the payment an order needs (the SDK's "pay first" answer, a product paid by phone bill):
 * opens the phone-bill dialog (OrderDialogActivity: phone number, SMS validation code) for the
 * order's content. Only a paid result (0) lets the caller order again; every result also goes to
 * OrderDialogActivity.callback, which the ordering page set.
 */
public class PaymentRequestTask {
    static final String TAG = "PaymentRequestTask";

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
        LogEx.d(TAG, "phone-bill payment for " + orderParams);
        OrderDialogActivity.task = this;
        Intent intent = new Intent(activity, OrderDialogActivity.class);
        intent.putExtra("productcode", orderParams.get("productcode"));
        intent.putExtra("productname", orderParams.get("productname"));
        intent.putExtra("price", orderParams.get("price"));
        activity.startActivity(intent);
    }

    /** The dialog's result: paid (0) orders again. */
    public void onResult(int code) {
        if (code == 0 && !activity.isFinishing()) {
            callback.onComplete();
        }
    }
}
