/*
 * Passes an order result status to the fragment's handlePayResult and ignores the order id.
 * PlayDetailPayCallback feeds the same handler.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;

class PlayDetailOrderCallback implements OrderResultCallback {
    final PlayDetailFragment fragment;

    PlayDetailOrderCallback(PlayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int status, String orderId) {
        fragment.handlePayResult(status);
    }
}
