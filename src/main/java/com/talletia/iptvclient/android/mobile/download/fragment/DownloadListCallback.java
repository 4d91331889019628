/*
 * Receives the SDK's download task list for the series fragment. It stores the list, passes each
 * task to setEpisodeDownloadInfo, then posts message 15 so DownloadedTVSeriesHandler redraws from
 * the stored list.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;

class DownloadListCallback implements DownloadListReturnListener{
    final DownloadedTVSeriesFragment fragment;
    
    DownloadListCallback(DownloadedTVSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void returnDownloadTaskList(
            String strResult, int nErrorCode, String strErrorMsg,
            ArrayList<DownloadTask> arraylist)
    {
        LogEx.d("DownloadedTVSeriesFragment", "status = " + strResult + ", errorCode = " + nErrorCode + ", errorMsg = " + strErrorMsg + ", arraylist = " + arraylist);
        // Stored even when null or when an error code is returned, so it always replaces the
        // previous list. The null check below only guards the loop.
        fragment.downloadTaskList = arraylist;
        if (arraylist != null)
        {
            for (int i = 0; i < arraylist.size(); i++)
            {
                fragment.setEpisodeDownloadInfo(arraylist.get(i));
            }
        }
        // Sent on every return, including errors, so the view always redraws.
        fragment.handler.sendEmptyMessage(15);
    }
}
