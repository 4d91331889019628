/*
 * Carries a download task list to the UI thread. Its run method passes the list to the fragment's
 * updateDownloadTasks.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import java.util.ArrayList;

class PlayDetailDownloadTaskRunnable implements Runnable {
    final PlayDetailDownloadTaskListener parent;
    /**
     * Raw ArrayList, which holds the DownloadTask elements the listener received.
     */
    final ArrayList tasks;

    PlayDetailDownloadTaskRunnable(PlayDetailDownloadTaskListener parent, ArrayList tasks) {
        this.parent = parent;
        this.tasks = tasks;
    }

    @Override
    public void run() {
        parent.fragment.updateDownloadTasks(tasks);
    }

}
