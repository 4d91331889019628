/*
 * The pay listener PremiumOrderConfirmListener gives OrderHelper on the multi-profile path. It
 * forwards the result code to handlePayResult and, unlike PayResultLoggingCallback, logs nothing.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PremiumPayResultCallback implements PayManager.PayListener {
    final PremiumOrderConfirmListener owner;

    PremiumPayResultCallback(PremiumOrderConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(int i, String s) {
        PlayerFragment.handlePayResult(this.owner.fragment, i);
    }
}
