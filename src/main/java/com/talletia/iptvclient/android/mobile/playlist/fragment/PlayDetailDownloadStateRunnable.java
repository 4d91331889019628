package com.talletia.iptvclient.android.mobile.playlist.fragment;

import java.util.ArrayList;

/**
 * Carries a state list to the UI thread and passes it to updateDownloadStates.
 */
class PlayDetailDownloadStateRunnable implements Runnable {
    final PlayDetailDownloadStateListener parent;
    final ArrayList arraylist;

    PlayDetailDownloadStateRunnable(PlayDetailDownloadStateListener parent, ArrayList arraylist) {
        this.parent = parent;
        this.arraylist = arraylist;
    }

    @Override
    public void run() {
        parent.fragment.updateDownloadStates(arraylist);
    }
}
