/*
 * Cancel listener for the payment order popup: a cancel is handed to the fragment's
 * onOrderCancelled, and nothing else happens here.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.mobile.order.helper.popup.PaymentOrderPopup;

class LoginCompletionCallback implements PaymentOrderPopup.CancelListener {

    LoginCompletionCallback(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    	fragment.onOrderCancelled();
    }
    final XingSinglePlayerFragment  fragment;
}
