/*
 * Pay callback for the pay-enabled purchase path; it sends the result code to the player's
 * onOrderResult.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PurchasePayCallback implements PayManager.PayListener {
    final  PurchaseConfirmClickListener owner;

    PurchasePayCallback(PurchaseConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(int resultCode, String message) {
        owner.player.onOrderResult(resultCode);
    }
}
