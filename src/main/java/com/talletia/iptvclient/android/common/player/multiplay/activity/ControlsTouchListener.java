/*
 * On each touch release (action 1, MotionEvent.ACTION_UP), shows the player controls and hides the
 * VOD selection panel if it is visible.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import android.view.MotionEvent;
import android.view.View;

class ControlsTouchListener implements View.OnTouchListener {
    final MultiPlayActivity activity;

    ControlsTouchListener(MultiPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == 1) {
            activity.showControls();
            if (activity.vodSelectView.getVisibility() == View.VISIBLE) {
                activity.vodSelectView.setVisibility(View.GONE);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
