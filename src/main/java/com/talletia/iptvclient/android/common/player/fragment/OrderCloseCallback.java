/*
 * When the payment order popup is cancelled, reloads the play state with false, the same call
 * PayCompleteCallback makes after a payment.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.helper.popup.PaymentOrderPopup;

class OrderCloseCallback implements PaymentOrderPopup.CancelListener {
   final PlayerFragment fragment;
       OrderCloseCallback(PlayerFragment fragment) {
           this.fragment = fragment;
       }

       @Override
       public void onCancel() {
           fragment.reloadPlayState(false);
       }
   }
