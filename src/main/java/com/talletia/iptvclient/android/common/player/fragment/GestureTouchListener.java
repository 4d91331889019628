/*
 * Passes every touch on the view to the fragment's gestureDetector, whose return value tells the
 * view whether the event was consumed.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
   final PlayerFragment fragment;
       GestureTouchListener(PlayerFragment fragment) {
           this.fragment = fragment;
       }

       @Override
       public boolean onTouch(View v, MotionEvent event) {
           return fragment.gestureDetector.onTouchEvent(event);
       }
   }
