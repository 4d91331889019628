/*
 * Runnable that makes the activity's hint view INVISIBLE, so it keeps its layout space; it does
 * nothing if hintView is null.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import android.view.View;

class HideViewTask implements Runnable {
    final MultiPlayActivity activity;

    HideViewTask(MultiPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.hintView != null) {
            activity.hintView.setVisibility(View.INVISIBLE);
        }
    }
}
