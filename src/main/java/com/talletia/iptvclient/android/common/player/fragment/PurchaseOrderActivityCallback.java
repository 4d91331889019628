/*
 * Order result callback for the pay-enabled purchase path; it sends the action to the player's
 * onOrderResult and discards the message.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;

class PurchaseOrderActivityCallback implements OrderResultCallback {
    final  PurchaseConfirmClickListener owner;

    PurchaseOrderActivityCallback(PurchaseConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int action, String msg) {
        owner.player.onOrderResult(action);
    }
}
