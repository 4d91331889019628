/*
 * Forwards only the return code of an order result to DetailMovieFragment.onOrderResult; the error
 * message is dropped.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;

class OrderResultListener implements OrderResultCallback {
    private final DetailMovieFragment fragment;

    OrderResultListener(DetailMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int retCode, String errMsg) {
        this.fragment.onOrderResult(retCode);
    }
}
