/*
 * Result callback for an order started with multi-profile support off. It forwards the action to
 * the player's onOrderResult and ignores the message.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;

class ProfileOrderActivityCallback implements OrderResultCallback {
    final  PasswordConfirmListener3 owner;

    ProfileOrderActivityCallback(PasswordConfirmListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int action, String msg) {
        owner.player.onOrderResult(action);
    }
}
