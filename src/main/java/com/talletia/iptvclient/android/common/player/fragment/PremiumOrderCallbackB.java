/*
 * PremiumOrderConfirmListener installs this as OrderDialogActivity.callback when
 * IsSupportMultiProfile is not "1". It passes the result code to handlePayResult and drops the
 * message.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultListener;

class PremiumOrderCallbackB implements OrderResultListener {
    final PremiumOrderConfirmListener owner;

    PremiumOrderCallbackB(PremiumOrderConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderResult(int i, String s) {
        PlayerFragment.handlePayResult(this.owner.fragment, i);
    }
}
