/*
 * PayManager listener that forwards only the result code to handlePayResult, dropping the message;
 * every code takes this same path.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PayFailureHandler implements PayManager.PayListener {

    PayFailureHandler(XingSinglePlayerFragment xingsingleplayerfragment) {
        this.fragment = xingsingleplayerfragment;
    }

    @Override
    public void onPayResult(int i, String s) {
    	fragment.handlePayResult(i);
    }
    final XingSinglePlayerFragment fragment;
}
