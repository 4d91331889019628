/*
 * Pay callback for the order made with multi-profile support off. It logs the call and hands the
 * result code to the player's onOrderResult; the message is dropped.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class ProfilePayCallback implements PayManager.PayListener {
    final  PasswordConfirmListener3 owner;

    ProfilePayCallback(PasswordConfirmListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(int resultCode, String message) {
        LogEx.d("PlayerFragment", "payCallback");
        owner.player.onOrderResult(resultCode);

    }
}
