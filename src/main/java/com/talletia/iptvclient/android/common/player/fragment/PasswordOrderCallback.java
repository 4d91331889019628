/*
 * Order-state callback for the password-confirmed order. Its handler is empty, so success or
 * failure reported here has no effect.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class PasswordOrderCallback implements OrderHelper.OrderStateCallback {
    final  PasswordConfirmListener3 owner;

    PasswordOrderCallback(PasswordConfirmListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderState(boolean isSuccess) {

    }
}
