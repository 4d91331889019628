/*
 * Copies OrderHelper payment state changes into fragment.paying, for PasswordOrderListener orders
 * made when IsSupportMultiProfile is not "1".
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class PaymentStateCallbackB implements OrderHelper.PayStateListener {
    final PasswordOrderListener owner;

    PaymentStateCallbackB(PasswordOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(boolean z) {
        this.owner.fragment.paying = z;
    }
}
