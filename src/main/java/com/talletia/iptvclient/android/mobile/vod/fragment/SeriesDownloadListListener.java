/*
 * Logs the SDK's download task list result and passes the task list to the series fragment's
 * updateDownloadList. The update runs directly on the main thread; from any other thread it is
 * posted there through SeriesDownloadListUpdater.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Looper;

import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;

class SeriesDownloadListListener
    implements DownloadListReturnListener
{

    SeriesDownloadListListener(DetailSeriesFragment detailseriesfragment)
    {
        fragment = detailseriesfragment;
    }

    public void returnDownloadTaskList(String status, int errorCode, String errorMsg, ArrayList<DownloadTask> tasks)
    {
        LogEx.d(DetailSeriesFragment.TAG, (new StringBuilder()).append("status = ").append(status).append(", errorCode = ").append(errorCode).append(", errorMsg = ").append(errorMsg).append(", arraylist = ").append(tasks).toString());
        if(!Looper.getMainLooper().equals(Looper.myLooper()))
        {
            // From a worker thread the update is posted with runOnUiThread, and skipped when the
            // activity is null or already finishing.
            if(fragment.activity != null && !fragment.activity.isFinishing())
                fragment.activity.runOnUiThread(new SeriesDownloadListUpdater(this, tasks));
        } else
        {
            // Status and error code are only logged, so the list is forwarded even on an error
            // result.
            fragment.updateDownloadList(tasks);
        }
    }

    final DetailSeriesFragment fragment;
}
