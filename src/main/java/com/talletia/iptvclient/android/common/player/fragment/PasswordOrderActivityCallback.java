/*
 * Sends the order screen's result action to the player's onOrderResult through the owning password
 * listener; the event name is ignored.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;

class PasswordOrderActivityCallback implements OrderResultCallback {
    final  PasswordConfirmListener3 owner;

    PasswordOrderActivityCallback(PasswordConfirmListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int action, String eventName) {
        owner.player.onOrderResult(action);
    }
}
