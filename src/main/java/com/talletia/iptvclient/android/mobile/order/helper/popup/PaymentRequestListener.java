package com.talletia.iptvclient.android.mobile.order.helper.popup;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

class PaymentRequestListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PaymentRequestTask task;

    PaymentRequestListener(PaymentRequestTask task) {
        this.task = task;
    }

    @Override
    public void onDataReturn(String data) {
        task.onAnswer(data);
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.w(PaymentRequestTask.TAG, "payment request failed " + errorCode + " " + errorMsg);
    }
}
