/*
 * Routes payment results for OrderHelper through RetryOrderCallbackB. With a live activity, code 6
 * reruns a PaymentRequestTask on host.orderParams before retrying. Other codes reach
 * handlePayResult, then resultListener.
 */
package com.talletia.iptvclient.android.common.function.session;

import com.talletia.iptvclient.android.mobile.order.helper.PayCallback;
import com.talletia.iptvclient.android.mobile.order.helper.popup.PaymentRequestTask;

class OrderResultHandlerB implements PayCallback {
    final OrderHelper host;

    OrderResultHandlerB(OrderHelper host) {
        this.host = host;
    }

    @Override
    public void onPayResult(int resultCode, String resultMessage) {
        // The else binds to the inner if, so results that arrive after the activity is gone are
        // ignored entirely.
        if (host.activity != null && !host.activity.isFinishing())
            if (resultCode == 6)
                new PaymentRequestTask(host.activity, new RetryOrderCallbackB(this, resultCode, resultMessage)).start(host.orderParams);
            else {
                host.handlePayResult(resultCode, resultMessage);
                host.resultListener.onPayResult(resultCode, resultMessage);
            }
    }
}
