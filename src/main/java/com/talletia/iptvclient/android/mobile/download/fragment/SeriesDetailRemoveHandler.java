/*
 * Takes the unfinished list answer and posts a SeriesDetailRemoveRunnable to the main thread
 * whatever the error code.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.os.Handler;
import android.os.Looper;

import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;

/** Forgets the episodes of the series before the lists are read again. */
class SeriesDetailRemoveHandler implements DownloadListReturnListener {
    final SeriesDetailDownloadFragment fragment;

    SeriesDetailRemoveHandler(SeriesDetailDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void returnDownloadTaskList(String listType, int errorCode, String errorMsg, ArrayList<DownloadTask> taskList) {
        // A null list becomes an empty one, so the runnable never gets null.
        new Handler(Looper.getMainLooper()).post(new SeriesDetailRemoveRunnable(this,
                taskList == null ? new ArrayList<DownloadTask>() : taskList));
    }
}
