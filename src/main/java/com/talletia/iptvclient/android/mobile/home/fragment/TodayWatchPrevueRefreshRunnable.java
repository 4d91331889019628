/*
 * Runnable that reloads the prevue list by calling loadPrevues() on TodayWatchPrevueListFragment
 * each time it runs.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

class TodayWatchPrevueRefreshRunnable implements Runnable {
    final TodayWatchPrevueListFragment fragment;

    TodayWatchPrevueRefreshRunnable(TodayWatchPrevueListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadPrevues();
    }
}
