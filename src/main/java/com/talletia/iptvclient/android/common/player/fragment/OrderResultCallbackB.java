/*
 * PasswordOrderListener installs this as OrderDialogActivity.callback when IsSupportMultiProfile
 * is not "1". Only the result code reaches handlePayResult for the owner's fragment.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultListener;

class OrderResultCallbackB implements OrderResultListener {
    final PasswordOrderListener owner;

    OrderResultCallbackB(PasswordOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderResult(int i, String s) {
        PlayerFragment.handlePayResult(this.owner.fragment, i);
    }
}
