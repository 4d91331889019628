/*
 * Copies each payment state change that OrderHelper reports into fragment.paying, for premium
 * orders made on the multi-profile path.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class PremiumStateCallback implements OrderHelper.PayStateListener {
    final PremiumOrderConfirmListener owner;

    PremiumStateCallback(PremiumOrderConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(boolean z) {
        this.owner.fragment.paying = z;
    }
}
