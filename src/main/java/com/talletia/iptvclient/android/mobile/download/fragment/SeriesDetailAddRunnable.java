/*
 * When run, passes its list to addDownloadedTaskList on the fragment held by
 * SeriesDetailAddHandler.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import java.util.ArrayList;

class SeriesDetailAddRunnable implements Runnable {
    final SeriesDetailAddHandler outer;
    final ArrayList list;
    
    SeriesDetailAddRunnable(SeriesDetailAddHandler outer,
            ArrayList list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void run() {
        outer.fragment.addDownloadedTaskList(list);
    }
}
