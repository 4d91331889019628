/*
 * Copies OrderHelper payment state changes into fragment.paying, for premium orders made when
 * IsSupportMultiProfile is not "1".
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class PremiumStateCallbackB implements OrderHelper.PayStateListener {
    final PremiumOrderConfirmListener owner;

    PremiumStateCallbackB(PremiumOrderConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(boolean z) {
        this.owner.fragment.paying = z;
    }
}
