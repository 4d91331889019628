/*
 * Pay callback for the password-confirmed order. It logs the call and passes the result code to
 * the player's onOrderResult, dropping the message text.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PasswordPayCallback implements PayManager.PayListener {
    final  PasswordConfirmListener3 owner;

    PasswordPayCallback(PasswordConfirmListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(int resultCode, String message) {
        LogEx.d("PlayerFragment", "payCallback");
        owner.player.onOrderResult(resultCode);

    }
}
