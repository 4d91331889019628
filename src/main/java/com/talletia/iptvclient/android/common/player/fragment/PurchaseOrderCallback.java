/*
 * Order-state callback for the pay-enabled purchase path. Its body is empty, so the reported state
 * changes nothing.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class PurchaseOrderCallback implements OrderHelper.OrderStateCallback {
    final  PurchaseConfirmClickListener owner;

    PurchaseOrderCallback(PurchaseConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderState(boolean isSuccess) {

    }
}
