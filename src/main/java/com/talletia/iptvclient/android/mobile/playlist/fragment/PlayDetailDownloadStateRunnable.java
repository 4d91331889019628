/*
 * Carries a download state list to the UI thread. Its run method passes the list to the fragment's
 * updateDownloadStates.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import java.util.ArrayList;

class PlayDetailDownloadStateRunnable implements Runnable {
    final PlayDetailDownloadStateListener parent;
    /**
     * Raw ArrayList, which holds the DownloadTask elements the listener received.
     */
    final ArrayList tasks;

    PlayDetailDownloadStateRunnable(PlayDetailDownloadStateListener parent, ArrayList tasks) {
        this.parent = parent;
        this.tasks = tasks;
    }

    @Override
    public void run() {
        parent.fragment.updateDownloadStates(tasks);
    }
}
