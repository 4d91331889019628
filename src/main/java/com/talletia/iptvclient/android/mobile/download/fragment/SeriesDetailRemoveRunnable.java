/*
 * When run, passes its list to removeDownloadedTaskList on the fragment held by
 * SeriesDetailRemoveHandler.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import java.util.ArrayList;

class SeriesDetailRemoveRunnable implements Runnable {
    final SeriesDetailRemoveHandler outer;
   final ArrayList list;
    
    SeriesDetailRemoveRunnable(SeriesDetailRemoveHandler outer,
            ArrayList list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void run() {
        outer.fragment.removeDownloadedTaskList(list);
    }
}
