/*
 * Makes the fragment's overlay view invisible when run; INVISIBLE keeps the overlay's layout
 * space, unlike GONE.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;

class HideViewRunnable implements Runnable {
   final PlayerFragment fragment;
   HideViewRunnable(PlayerFragment fragment) {
           this.fragment = fragment;
   }

       @Override
       public void run() {
           fragment.overlayView.setVisibility(View.INVISIBLE);
       }
   }
