/*
 * For each player info message, dismisses the fragment's infoDialog and writes the message into
 * infoText, replacing any earlier text.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.player.PlayerController;

class InfoCallback implements PlayerController.InfoListener {
   final PlayerFragment fragment;
   InfoCallback(PlayerFragment fragment) {
           this.fragment = fragment;
   }

       @Override
       public void onMessage(String message) {
           fragment.infoDialog.dismiss();
           fragment.infoText.setText(message);
       }
   }
