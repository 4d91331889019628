/*
 * Pairs with OrderResultHandlerB. When the payment request task completes, it calls retryPayment
 * on that handler's OrderHelper, passing the retryParam value held at that moment.
 */
package com.talletia.iptvclient.android.common.function.session;

import com.talletia.iptvclient.android.mobile.order.helper.popup.PaymentRequestTask;

class RetryOrderCallbackB implements PaymentRequestTask.TaskCallback {
    final OrderResultHandlerB parentHandler;
    final int resultCode;
    final String resultMessage;

    RetryOrderCallbackB(OrderResultHandlerB handler, int code, String message) {
        parentHandler = handler;
        resultCode = code;
        resultMessage = message;
    }

    @Override
    public void onComplete() {
        parentHandler.host.retryPayment(parentHandler.host.retryParam);
    }
}
