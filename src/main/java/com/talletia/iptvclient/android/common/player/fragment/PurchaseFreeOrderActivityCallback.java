/*
 * Order result callback for the purchase made with multi-profile support off; it passes the action
 * to the player's onOrderResult.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;

class PurchaseFreeOrderActivityCallback implements OrderResultCallback {
    final  PurchaseConfirmClickListener owner;

    PurchaseFreeOrderActivityCallback(PurchaseConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int action, String msg) {
        owner.player.onOrderResult(action);
    }
}
