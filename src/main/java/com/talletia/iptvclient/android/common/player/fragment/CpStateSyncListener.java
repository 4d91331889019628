/*
 * Copies the reported flag into the fragment's cpMode; while it is true, the orientation listener
 * keeps the activity in portrait.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class CpStateSyncListener implements OrderHelper.OrderResultCallback {
   final PlayerFragment fragment;
       CpStateSyncListener(PlayerFragment fragment) {
           this.fragment = fragment;
   }

       @Override
       public void onCpStateChanged(boolean isCp) {
           fragment.cpMode = isCp;
       }
   }
