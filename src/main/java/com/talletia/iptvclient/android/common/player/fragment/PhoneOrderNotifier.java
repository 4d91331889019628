/*
 * Routes the phone-order result code to handlePayResult on the fragment, like the payment
 * listeners do; the message text is discarded.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;

class PhoneOrderNotifier implements OrderResultCallback {
   final PlayerFragment fragment;
   PhoneOrderNotifier(PlayerFragment fragment) {
           this.fragment = fragment;
       }

       @Override
       public void onResult(int rst, String strMsg) {
           fragment.handlePayResult(rst);
       }
   }
