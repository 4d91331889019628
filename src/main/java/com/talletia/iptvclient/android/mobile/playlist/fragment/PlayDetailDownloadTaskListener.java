/*
 * Receives the download SDK's task list and hands it to PlayDetailFragment.updateDownloadTasks on
 * the UI thread. When called off the main thread, it posts a PlayDetailDownloadTaskRunnable
 * through the fragment's activity.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.os.Looper;

import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;

class PlayDetailDownloadTaskListener implements DownloadListReturnListener {
    final PlayDetailFragment fragment;

    PlayDetailDownloadTaskListener(PlayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void returnDownloadTaskList(String status, final int errorCode, final String errorMsg, final ArrayList<DownloadTask> tasks) {
        LogEx.d("DetailMovieFragment", "status = " + status + ", errorCode = " + errorCode + ", errorMsg = " + errorMsg + ", arraylist = " + tasks);
        // The loaded flag is set before the thread check, so it becomes true even when the list is
        // later dropped.
        fragment.downloadTasksLoaded = true;
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            // With no live activity there is no route to the UI thread, so the result is
            // discarded.
            if (fragment.activity == null || fragment.activity.isFinishing())
                return;
            fragment.activity.runOnUiThread(new PlayDetailDownloadTaskRunnable(this, tasks));
        } else {
            fragment.updateDownloadTasks(tasks);
        }
    }
}
