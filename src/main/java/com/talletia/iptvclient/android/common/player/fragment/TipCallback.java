/*
 * For each player tip message, dismisses the fragment's tipDialog and writes the message into
 * tipText, replacing any earlier text.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.player.PlayerController;

class TipCallback implements PlayerController.TipListener {
   final PlayerFragment fragment;
   TipCallback(PlayerFragment fragment) {
           this.fragment = fragment;
           }
       @Override
       public void onMessage(String message) {
           fragment.tipDialog.dismiss();
           fragment.tipText.setText(message);
       }
   }
