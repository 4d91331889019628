/*
 * Copies each payment state change that OrderHelper reports into the fragment's paying flag, for
 * orders PasswordOrderListener starts on the multi-profile path.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class PaymentStateCallback implements OrderHelper.PayStateListener {
    final PasswordOrderListener owner;

    PaymentStateCallback(PasswordOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(boolean z) {
        this.owner.fragment.paying = z;
    }
}
