/*
 * Receives the download task list from the SDK and hands it to the owner's
 * QueryDownloadingFinished on the UI thread. It calls the method directly when already on the main
 * looper, and otherwise posts a DownloadTaskListUpdater with runOnUiThread.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Looper;

import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;

/**
 * 
 * 用于获取下载任务列表的回调。
 * 非主线程回调时切换到UI线程处理，页面已销毁则忽略。
 *
 */
class DownloadTaskListCallback implements DownloadListReturnListener {
	final DetailSeriesFragment owner;
    DownloadTaskListCallback(final DetailSeriesFragment fragment) {
      owner = fragment;
    }

    @Override
    public void returnDownloadTaskList(String status, int errorCode,
                                       String errorMsg, ArrayList<DownloadTask> arrayList) {
    	LogEx.d(owner.TAG, "status = " + status + ", errorCode = " + errorCode + ", errorMsg = " + errorMsg + ", arraylist = " + arrayList);
        // Comparing loopers detects a background-thread callback; only that path checks the
        // activity, since a main-thread call runs at once.
        if(!Looper.getMainLooper().equals(Looper.myLooper())){
            if (owner.activity == null || owner.activity.isFinishing()) {
                // fragment可能已经不存在了，然后异步回调来了
                return;
            }
            // The updater captures this callback and the list, so the fragment method runs later
            // on the UI thread.
            owner.activity.runOnUiThread(new DownloadTaskListUpdater(this, arrayList));
        }else{
            owner.QueryDownloadingFinished(arrayList);
        }

    }
}
