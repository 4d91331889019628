/*
 * Runnable that smoothly scrolls the fragment's scrollView to x 0 and y contentHeight.
 * contentHeight is read when the runnable runs, not when it is created.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

class TodayWatchPrevueScrollRunnable implements Runnable {
    final TodayWatchPrevueListFragment fragment;

    TodayWatchPrevueScrollRunnable(TodayWatchPrevueListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.smoothScrollTo(0, fragment.contentHeight);
    }
}
