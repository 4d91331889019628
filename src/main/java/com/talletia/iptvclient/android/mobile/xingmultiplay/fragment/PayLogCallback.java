/*
 * PayManager listener that logs each callback under the "PlayerFragment" tag, then passes the
 * result code, without the message, to handlePayResult.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PayLogCallback implements PayManager.PayListener{

    PayLogCallback(XingSinglePlayerFragment xingsingleplayerfragment) {
        this.fragment = xingsingleplayerfragment;
    }

    @Override
    public void onPayResult(int i, String s) {
    	LogEx.d("PlayerFragment", "payCallback");
    	fragment.handlePayResult(i);
    }
    final XingSinglePlayerFragment  fragment;
}
