/*
 * The pay listener PasswordOrderListener gives OrderHelper when IsSupportMultiProfile is not "1".
 * It logs "payCallback" and forwards only the result code to handlePayResult.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PayResultLoggingCallbackB implements PayManager.PayListener {
    final PasswordOrderListener owner;

    PayResultLoggingCallbackB(PasswordOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(int i, String s) {
        LogEx.d("PlayerFragment", "payCallback");
        PlayerFragment.handlePayResult(this.owner.fragment, i);
    }
}
