/*
 * Pay callback for the purchase made with multi-profile support off. It passes the result code
 * straight to onOrderResult and ignores the message.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PurchaseFreePayCallback implements PayManager.PayListener {
    final  PurchaseConfirmClickListener owner;

    PurchaseFreePayCallback(PurchaseConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(int resultCode, String message) {
        owner.player.onOrderResult(resultCode);
    }
}
