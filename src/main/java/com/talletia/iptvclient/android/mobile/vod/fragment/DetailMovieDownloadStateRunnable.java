/*
 * Holds a download task list until the UI thread runs it, then passes the list with the owning
 * listener's fragment to DetailMovieFragment.handleDownloadStates.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import java.util.ArrayList;

class DetailMovieDownloadStateRunnable implements Runnable {
    final DetailMovieDownloadStateListener owner;

    final ArrayList tasks;

    DetailMovieDownloadStateRunnable(DetailMovieDownloadStateListener detailMovieDownloadStateListener, ArrayList arrayList) {
        this.owner = detailMovieDownloadStateListener;
        this.tasks = arrayList;
    }

    @Override
    public void run() {
        DetailMovieFragment.handleDownloadStates(this.owner.fragment, this.tasks);
    }
}
