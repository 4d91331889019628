/*
 * The pay listener PremiumOrderConfirmListener gives OrderHelper when IsSupportMultiProfile is not
 * "1". It passes the result code to handlePayResult without logging.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PremiumPayResultCallbackB implements PayManager.PayListener {
    final PremiumOrderConfirmListener owner;

    PremiumPayResultCallbackB(PremiumOrderConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(int i, String s) {
        PlayerFragment.handlePayResult(this.owner.fragment, i);
    }
}
