/*
 * Pay dialog callback installed by OrderPasswordConfirmListener as OrderDialogActivity's static
 * callback; it forwards the integer result to the fragment's handleOrderResult and ignores the
 * message.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.PayDialogCallback;

class OrderPayResultCallback implements PayDialogCallback {

     final OrderPasswordConfirmListener listener;

     OrderPayResultCallback(OrderPasswordConfirmListener listener) {
          this.listener = listener;
     }

     @Override
     public void onResult(int result, String message) {
          this.listener.fragment.handleOrderResult(result);
     }
}
