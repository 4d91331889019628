/*
 * Ends a timed refresh by clearing the fragment's refreshing flag on the timer thread, then
 * posting RefreshUiRunnable to the list view so the view changes run on the UI thread.
 */
package com.talletia.iptvclient.android.mobile.dlna.stb.fragment;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final STBMgrFragment fragment;

    RefreshTimerTask(STBMgrFragment stbMgrFragment) {
        this.fragment = stbMgrFragment;
    }

    @Override
    public void run() {
        fragment.isRefreshing = false;
        // ui 操作
        fragment.stbListView.post(new RefreshUiRunnable(this));
    }
}
