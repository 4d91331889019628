/*
 * Takes one download list answer for the series and, on error code 0 with a list, hands it to a
 * SeriesDetailAddRunnable on the main thread.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.os.Handler;
import android.os.Looper;

import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;

/** Marks the listed episodes as downloading / downloaded (list answer of the series). */
class SeriesDetailAddHandler implements DownloadListReturnListener {
    final SeriesDetailDownloadFragment fragment;

    SeriesDetailAddHandler(SeriesDetailDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void returnDownloadTaskList(String listType, int errorCode, String errorMsg, ArrayList<DownloadTask> taskList) {
        // A failed or null answer is dropped with no call back to the page.
        if (errorCode == 0 && taskList != null) {
            // The answer can come on another thread, so the runnable is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new SeriesDetailAddRunnable(this, taskList));
        }
    }
}
