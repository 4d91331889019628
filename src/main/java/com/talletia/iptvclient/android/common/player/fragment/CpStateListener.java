/*
 * Stores the flag reported by the order helper in the fragment's cpMode, which the orientation
 * listener reads to force portrait while it is true.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class CpStateListener implements OrderHelper.OrderResultCallback {
   final PlayerFragment fragment;
       CpStateListener(PlayerFragment fragment) {
           this.fragment = fragment;
       }

       @Override
       public void onCpStateChanged(boolean isCp) {
           fragment.cpMode = isCp;
       }
   }
