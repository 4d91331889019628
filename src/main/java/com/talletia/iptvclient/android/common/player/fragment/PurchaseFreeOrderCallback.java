/*
 * Order-state callback for the purchase made with multi-profile support off. Its empty body means
 * the success flag is never used.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class PurchaseFreeOrderCallback implements OrderHelper.OrderStateCallback {
    final  PurchaseConfirmClickListener owner;

    PurchaseFreeOrderCallback(PurchaseConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderState(boolean isSuccess) {

    }
}
