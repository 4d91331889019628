/*
 * Order-state callback for the order made when multi-profile support is off; its body is empty, so
 * the state is ignored.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class ProfileOrderCallback implements OrderHelper.OrderStateCallback {
    final  PasswordConfirmListener3 owner;

    ProfileOrderCallback(PasswordConfirmListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderState(boolean isSuccess) {

    }
}
