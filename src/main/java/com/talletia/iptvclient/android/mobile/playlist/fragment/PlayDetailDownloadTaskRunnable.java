package com.talletia.iptvclient.android.mobile.playlist.fragment;

import java.util.ArrayList;

/**
 * Carries a task list to the UI thread and passes it to updateDownloadTasks.
 */
class PlayDetailDownloadTaskRunnable implements Runnable {
    final PlayDetailDownloadTaskListener parent;
    final ArrayList arraylist;

    PlayDetailDownloadTaskRunnable(PlayDetailDownloadTaskListener parent, ArrayList arraylist) {
        this.parent = parent;
        this.arraylist = arraylist;
    }

    @Override
    public void run() {
        parent.fragment.updateDownloadTasks(arraylist);
    }

}
