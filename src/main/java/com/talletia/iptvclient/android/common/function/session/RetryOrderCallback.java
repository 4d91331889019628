/*
 * Completion hook for the PaymentRequestTask started on result code 6. When the task finishes, it
 * reaches OrderHelper through the parent handler and retries payment with its stored retryParam.
 */
package com.talletia.iptvclient.android.common.function.session;

import com.talletia.iptvclient.android.mobile.order.helper.popup.PaymentRequestTask;

class RetryOrderCallback implements PaymentRequestTask.TaskCallback {
    final OrderResultHandler parentHandler;
    final int resultCode;
    final String resultMessage;

    RetryOrderCallback(OrderResultHandler parent, int code, String message) {
        parentHandler = parent;
        resultCode = code;
        resultMessage = message;
    }

    @Override
    public void onComplete() {
        parentHandler.host.retryPayment(parentHandler.host.retryParam);
    }
}
