/*
 * Order-result callback that PasswordConfirmListener hands to OrderHelper; it keeps the listener
 * but does nothing with the boolean result.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class OrderSuccessCallback implements OrderHelper.OrderResultCallback {

    final PasswordConfirmListener listener;

    OrderSuccessCallback(PasswordConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOrderResult(boolean success) {
    }
}
