/*
 * A further phone order callback with the same route: the result code goes to handlePayResult and
 * the text is ignored.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;

class PhoneOrderResultCallback implements OrderResultCallback {

    PhoneOrderResultCallback(XingSinglePlayerFragment xingsingleplayerfragment) {
        this.fragment =  xingsingleplayerfragment;
    }

    @Override
    public void onResult(int i, String s) {
    	fragment.handlePayResult(i);
    }
    final XingSinglePlayerFragment  fragment;
}
