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

    /**
     * Hands a returned task list to updateCacheList, either directly or through runOnUiThread.
     */
    public void returnDownloadTaskList(String s, int i, String s1, ArrayList<DownloadTask> arraylist)
    {
        LogEx.d(DetailSeriesFragment.TAG, (new StringBuilder()).append("status = ").append(s).append(", errorCode = ").append(i).append(", errorMsg = ").append(s1).append(", arraylist = ").append(arraylist).toString());
        if(!Looper.getMainLooper().equals(Looper.myLooper()))
        {
            // Posting is skipped when the activity is null or finishing, and the list is then
            // dropped.
            if(fragment.activity != null && !fragment.activity.isFinishing())
                fragment.activity.runOnUiThread(new SeriesDownloadBackgroundUpdater(this, arraylist));
        } else
        {
            fragment.updateCacheList(arraylist);
        }
    }

    final DetailSeriesFragment fragment;
}
