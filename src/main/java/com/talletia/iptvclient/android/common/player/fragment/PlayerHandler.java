/*
 * Dispatches the fragment's delayed UI messages by their what code: 0 runs the timer handler, 3
 * hides the channel list, and 1, 2, 4 and 5 dismiss the second, first, fourth and third popups.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {
   final PlayerFragment fragment;
       PlayerHandler(PlayerFragment fragment) {
           // The no-argument Handler constructor binds to the Looper of the thread that creates
           // it, so this handler must be built on a thread that has one, such as the main thread.
           super();
           this.fragment = fragment;
       }

       @Override
       public void handleMessage(Message msg) {
           switch (msg.what) {
               case 0:
                   fragment.handleTimerMessage();
                   break;
               case 1:
                   // Each popup is checked for null and for being shown, so a message that arrives
                   // after the popup was closed, or before it was created, does nothing.
                   if (fragment.secondPopup != null && fragment.secondPopup.isShowing()) {
                       fragment.secondPopup.dismiss();
                   }
                   break;
               case 2:
                   if (fragment.firstPopup != null && fragment.firstPopup.isShowing()) {
                       fragment.firstPopup.dismiss();
                   }
                   break;
               case 3:
                   fragment.hideChannelList();
                   break;
               case 4:
                   if (fragment.fourthPopup != null && fragment.fourthPopup.isShowing()) {
                       fragment.fourthPopup.dismiss();
                   }
                   break;
               case 5:
                   if (fragment.thirdPopup != null && fragment.thirdPopup.isShowing()) {
                       fragment.thirdPopup.dismiss();
                   }
                   break;
               default:
                   break;
           }
       }

   }
