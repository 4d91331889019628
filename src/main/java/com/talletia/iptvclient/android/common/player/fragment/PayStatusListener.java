/*
 * Hands the payment result code to handlePayResult; the message text is dropped, so the fragment
 * decides on the code alone.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PayStatusListener implements PayManager.PayListener {
   final PlayerFragment fragment;
       PayStatusListener(PlayerFragment fragment) {
           this.fragment = fragment;
   }
       @Override
       public void onPayResult(int result, String strMsg) {
           fragment.handlePayResult(result);
       }

   }
