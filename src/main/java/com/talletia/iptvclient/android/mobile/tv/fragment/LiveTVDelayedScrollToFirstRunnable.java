/*
 * Selects the first column in the column strip and resets currentColumnIndex to 0, so the stored
 * index matches the selection.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

class LiveTVDelayedScrollToFirstRunnable implements Runnable {
    final LiveTVFragment fragment;

    LiveTVDelayedScrollToFirstRunnable(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.columnScrollView.selectItem(0);
        fragment.currentColumnIndex = 0;
    }
}
