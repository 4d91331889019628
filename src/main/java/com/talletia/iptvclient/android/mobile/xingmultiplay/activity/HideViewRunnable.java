/*
 * A task that, when run, removes the given view through the activity, unless the activity's
 * doubleClicked flag is set at that moment.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.activity;

import android.view.View;

class HideViewRunnable implements Runnable {
    final XingMultiPlayActivity activity;
    final View view;

    HideViewRunnable(XingMultiPlayActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        if (!activity.doubleClicked) {
            activity.removeWindow(view);
        }
    }
}
