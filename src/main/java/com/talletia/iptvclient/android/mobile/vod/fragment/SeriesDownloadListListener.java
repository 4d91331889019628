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

    public void returnDownloadTaskList(String s, int i, String s1, ArrayList<DownloadTask> arraylist)
    {
        LogEx.d(DetailSeriesFragment.TAG, (new StringBuilder()).append("status = ").append(s).append(", errorCode = ").append(i).append(", errorMsg = ").append(s1).append(", arraylist = ").append(arraylist).toString());
        // The reply may come on another thread. Off the main thread the update is posted to the UI
        // thread and dropped if the activity is null or finishing. On the main thread it runs
        // directly.
        if(!Looper.getMainLooper().equals(Looper.myLooper()))
        {
            if(fragment.activity != null && !fragment.activity.isFinishing())
                fragment.activity.runOnUiThread(new SeriesDownloadListUpdater(this, arraylist));
        } else
        {
            fragment.updateDownloadList(arraylist);
        }
    }

    final DetailSeriesFragment fragment;
}
