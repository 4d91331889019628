/*
 * PayManager listener for orders started by PasswordConfirmListener; it logs under the
 * "PlayerFragment" tag, then forwards the integer result to the fragment's handleOrderResult,
 * ignoring the message.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PayManagerCallback implements PayManager.PayListener {

    final PasswordConfirmListener listener;

    PayManagerCallback(PasswordConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPayResult(int result, String message) {
        LogEx.d("PlayerFragment", "payCallback");
        this.listener.fragment.handleOrderResult(result);
    }
}
