/*
 * Receives the download task list from the SDK and routes it to the owner's
 * QueryDownloadingFinishedReversed on the UI thread. It calls the method directly on the main
 * looper, and otherwise posts a DownloadTaskListReversedUpdater.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Looper;

import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;

class DownloadTaskListReversedCallback implements DownloadListReturnListener {
	final DetailSeriesFragment owner;

    DownloadTaskListReversedCallback(final DetailSeriesFragment fragment) {
		owner = fragment;
    }

    @Override
    public void returnDownloadTaskList(String status, int errorCode,
                                       String errorMsg, ArrayList<DownloadTask> arrayList) {
    	LogEx.d(owner.TAG, "status = " + status + ", errorCode = " + errorCode + ", errorMsg = " + errorMsg + ", arraylist = " + arrayList);
        // Only a background-thread callback checks the activity first, because the method must not
        // be posted to a finishing or missing activity.
        if(!Looper.getMainLooper().equals(Looper.myLooper())){
            if (owner.activity == null || owner.activity.isFinishing()) {
                // fragment可能已经不存在了，然后异步回调来了
                return;
            }
            // The list is captured in the runnable and delivered unchanged once the UI thread runs
            // it.
            owner.activity.runOnUiThread(new DownloadTaskListReversedUpdater(this, arrayList));
        }else{
        	owner.QueryDownloadingFinishedReversed(arrayList);
        }

    }
}
