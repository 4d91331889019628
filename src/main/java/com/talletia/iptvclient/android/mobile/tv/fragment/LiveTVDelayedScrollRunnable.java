/*
 * Selects the column at positionValue in the column strip and stores the same index in
 * currentColumnIndex, keeping the two in step; the position is not range-checked here.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

class LiveTVDelayedScrollRunnable implements Runnable {
    final LiveTVFragment fragment;
    final int positionValue;

    LiveTVDelayedScrollRunnable(LiveTVFragment fragment, int positionValue) {
        this.fragment = fragment;
        this.positionValue = positionValue;
    }

    @Override
    public void run() {
        fragment.columnScrollView.selectItem(positionValue);
        fragment.currentColumnIndex = positionValue;
    }
}
