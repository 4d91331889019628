/*
 * Receives the download task list from the SDK and hands it to
 * DetailMovieFragment.handleDownloadTasks on the UI thread. Off the main thread, the list is
 * wrapped in DetailMovieDownloadListRunnable and posted through the fragment's activity. On the
 * main thread, it is handled at once.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Looper;

import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;

class DetailMovieDownloadListListener implements DownloadListReturnListener {
    final DetailMovieFragment fragment;

    DetailMovieDownloadListListener(DetailMovieFragment detailMovieFragment) {
        this.fragment = detailMovieFragment;
    }

    @Override
    public void returnDownloadTaskList(String downloadState, int code, String msg, ArrayList<DownloadTask> arraylist) {
        LogEx.d("DetailMovieFragment", "status = " + downloadState + ", errorCode = " + code + ", errorMsg = " + msg + ", arraylist = " + arraylist);

        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            // When the activity is null or finishing, the list is dropped, so no UI work runs
            // against a screen that is going away.
            if (!(fragment.activity == null || fragment.activity.isFinishing())) {
                fragment.activity.runOnUiThread(new DetailMovieDownloadListRunnable(this, arraylist));
            }
        } else {
            DetailMovieFragment.handleDownloadTasks(fragment, arraylist);
        }

    }
}
