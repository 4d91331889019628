/*
 * Delivers payment results to OrderHelper only while its activity is alive and not finishing.
 * Result code 6 runs a PaymentRequestTask on host.orderParams, and that task's completion retries
 * payment. Every other code goes to handlePayResult, then to resultListener.
 */
package com.talletia.iptvclient.android.common.function.session;

import com.talletia.iptvclient.android.mobile.order.helper.PayCallback;
import com.talletia.iptvclient.android.mobile.order.helper.popup.PaymentRequestTask;

class OrderResultHandler implements PayCallback {
    final OrderHelper host;

    OrderResultHandler(OrderHelper host) {
        this.host = host;
    }

    @Override
    public void onPayResult(int resultCode, String resultMessage) {
        // A null or finishing activity drops the result without notifying anyone.
        if (host.activity != null && !host.activity.isFinishing()) {
            if (resultCode == 6) {
                new PaymentRequestTask(host.activity, new RetryOrderCallback(this, resultCode, resultMessage)).start(host.orderParams);
            } else {
                host.handlePayResult(resultCode, resultMessage);
                host.resultListener.onPayResult(resultCode, resultMessage);
            }
        }
    }
}
