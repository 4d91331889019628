/*
 * PremiumOrderConfirmListener installs this as OrderDialogActivity.callback on the multi-profile,
 * pay-enabled path. It forwards only the result code to PlayerFragment.handlePayResult.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultListener;

class PremiumOrderCallback implements OrderResultListener {
    final PremiumOrderConfirmListener owner;

    PremiumOrderCallback(PremiumOrderConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderResult(int i, String s) {
        PlayerFragment.handlePayResult(this.owner.fragment, i);
    }
}
