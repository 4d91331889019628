/*
 * Another PayManager listener: the result code goes to the fragment's handlePayResult and the
 * message string is discarded.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PayManagerCallback2 implements PayManager.PayListener{

    PayManagerCallback2(XingSinglePlayerFragment xingsingleplayerfragment) {
        this.fragment =  xingsingleplayerfragment;
    }

    @Override
    public void onPayResult(int i, String s) {
    	fragment.handlePayResult(i);
    }
    final XingSinglePlayerFragment  fragment;
}
