/*
 * Carries a download task list over to the UI thread. When run, it passes that list with the
 * listener's fragment to DetailMovieFragment.handleDownloadTasks.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import java.util.ArrayList;

class DetailMovieDownloadListRunnable implements Runnable {
    final DetailMovieDownloadListListener owner;

    final ArrayList tasks;

    DetailMovieDownloadListRunnable(DetailMovieDownloadListListener detailMovieDownloadListListener, ArrayList arrayList) {
        this.owner = detailMovieDownloadListListener;
        this.tasks = arrayList;
    }

    @Override
    public void run() {
        DetailMovieFragment.handleDownloadTasks(this.owner.fragment, this.tasks);
    }
}
