/*
 * Receives the SDK's subscription answer for one ProductSubscriber, closes that subscriber's
 * progress dialog, and turns the string return code into the small result codes passed to its
 * PayCallback.
 */
package com.talletia.iptvclient.android.mobile.order.helper;

import com.video.androidsdk.common.ErrCode;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.bean.SubscribeInfo;

class SubscribeReturnListener implements
        SDKSubscribeMgr.OnDoSubscribeReturnListener {
    final ProductSubscriber subscriber;

    SubscribeReturnListener(ProductSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onDoSubscribeReturn(String returnCode, String message,
            SubscribeInfo info) {
        LogEx.d("onDoSubscribeReturn", "arg0=" + returnCode + "arg1=" + message);
        if (this.subscriber.progressDialog != null) this.subscriber.progressDialog.dismiss();
        // returnCode must parse as a decimal integer. Otherwise parseInt throws after the dialog
        // is already dismissed, and no callback runs.
        int state = Integer.parseInt(returnCode);
        // A code of 0 gives 0, the value of ErrCode.getErrCode(4002, 4) gives 6, and any other
        // code gives 1. The SDK message is passed through in each case.
        if (state == 0) {
            if (this.subscriber.callback != null)
                this.subscriber.callback
                        .onPayResult(0,
                                message);
        } else {
            if(state == ErrCode.getErrCode(4002, 4)){
                if (this.subscriber.callback != null) {
                    this.subscriber.callback.onPayResult(6, message);
                }
            }else{
                if (this.subscriber.callback != null) {
                    this.subscriber.callback.onPayResult(1, message);
                }
            }
        }
    }
}
