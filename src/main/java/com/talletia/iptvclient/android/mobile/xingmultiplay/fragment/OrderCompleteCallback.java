/*
 * Order-result callback that OrderPasswordConfirmListener hands to OrderHelper; it keeps the
 * listener but does nothing with the boolean result, while pay outcomes reach the fragment through
 * the pay callbacks.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class OrderCompleteCallback implements OrderHelper.OrderResultCallback {

     final OrderPasswordConfirmListener listener;

     OrderCompleteCallback(OrderPasswordConfirmListener listener) {
          this.listener = listener;
     }

     @Override
     public void onOrderResult(boolean success) {
     }
}
