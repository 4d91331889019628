/*
 * Logs the SDK's download task list result and passes the task list to the series fragment's
 * updateCacheList. The update runs directly when already on the main thread; otherwise it is
 * posted there through SeriesDownloadBackgroundUpdater.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Looper;

import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;

class SeriesDownloadBackgroundListener
    implements DownloadListReturnListener
{

    SeriesDownloadBackgroundListener(DetailSeriesFragment detailseriesfragment)
    {
        fragment = detailseriesfragment;
    }

    public void returnDownloadTaskList(String status, int errorCode, String errorMsg, ArrayList<DownloadTask> tasks)
    {
        LogEx.d(DetailSeriesFragment.TAG, (new StringBuilder()).append("status = ").append(status).append(", errorCode = ").append(errorCode).append(", errorMsg = ").append(errorMsg).append(", arraylist = ").append(tasks).toString());
        // Off the main thread the update is posted with runOnUiThread. It is dropped when the
        // activity is null or finishing, as there is no live UI to update.
        if(!Looper.getMainLooper().equals(Looper.myLooper()))
        {
            if(fragment.activity != null && !fragment.activity.isFinishing())
                fragment.activity.runOnUiThread(new SeriesDownloadBackgroundUpdater(this, tasks));
        } else
        {
            // Status and error code are only logged, so the task list is passed on even when the
            // call reported an error.
            fragment.updateCacheList(tasks);
        }
    }

    final DetailSeriesFragment fragment;
}
