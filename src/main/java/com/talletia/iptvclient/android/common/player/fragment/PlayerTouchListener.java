/*
 * Hands every touch on the view to the fragment's handleTouchEvent and returns its result, which
 * tells the view whether the event was consumed.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {
   final PlayerFragment fragment;
       PlayerTouchListener(PlayerFragment fragment) {
           this.fragment = fragment;
       }

       @Override
       public boolean onTouch(View v, MotionEvent event) {
           return fragment.handleTouchEvent(event);
       }
   }
