/*
 * The pay listener PasswordOrderListener gives OrderHelper on the multi-profile path. It logs
 * "payCallback" under the PlayerFragment tag, hands the result code to handlePayResult, and
 * ignores the message.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PayResultLoggingCallback implements PayManager.PayListener {
    final PasswordOrderListener owner;

    PayResultLoggingCallback(PasswordOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(int i, String s) {
        LogEx.d("PlayerFragment", "payCallback");
        PlayerFragment.handlePayResult(this.owner.fragment, i);
    }
}
