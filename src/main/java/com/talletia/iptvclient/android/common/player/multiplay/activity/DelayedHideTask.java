/*
 * Runnable that hides the given controls view when run, unless keepControlsVisible is set; the
 * flag is read at run time, not when posted.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import android.view.View;

class DelayedHideTask implements Runnable {
    final MultiPlayActivity activity;
    final View view;

    DelayedHideTask(MultiPlayActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        if (!activity.keepControlsVisible) {
            this.activity.hideControls(this.view);
        }
    }
}
