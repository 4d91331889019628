/*
 * Hides the ad view held by an AdRotateRunnable when run; INVISIBLE keeps the view's layout space,
 * unlike GONE.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;

class AdHideRunnable implements Runnable {
   final AdRotateRunnable rotator;
   AdHideRunnable(AdRotateRunnable r) {
       this.rotator = r;
   }

       @Override
       public void run() {
           rotator.adView.setVisibility(View.INVISIBLE);
       }
   }
