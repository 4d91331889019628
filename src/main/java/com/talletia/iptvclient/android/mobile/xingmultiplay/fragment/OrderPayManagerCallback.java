/*
 * PayManager listener for orders started by OrderPasswordConfirmListener; it forwards the integer
 * pay result to the fragment's handleOrderResult through the listener and ignores the message
 * text.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class OrderPayManagerCallback implements PayManager.PayListener {

     final OrderPasswordConfirmListener listener;

     OrderPayManagerCallback(OrderPasswordConfirmListener listener) {
          this.listener = listener;
     }

     @Override
     public void onPayResult(int result, String message) {
          this.listener.fragment.handleOrderResult(result);
     }
}
