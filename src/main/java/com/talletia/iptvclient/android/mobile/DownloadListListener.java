/*
 * Receives the saved download task list requested at start-up and restarts each task whose
 * videoInfo marks it as not stopped by hand. Each such task gets its own startDownload call, with
 * a one-element list and a new DownloadStartListener that leads back through initListener to the
 * activity.
 */
package com.talletia.iptvclient.android.mobile;

import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.SDKDownloadMgr;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;

class DownloadListListener implements DownloadListReturnListener {
    final DownloadInitListener initListener;

    DownloadListListener(DownloadInitListener initListener){
        this.initListener = initListener;
    }

    @Override
    public void returnDownloadTaskList(String status, int errorCode, String errorMsg, ArrayList<DownloadTask> arrayList) {
        LogEx.d("MainActivity","status = " + status + ", errorCode = " + errorCode + ", errorMsg = " + errorMsg + ", arraylist = " + arrayList);
        // Status and errorCode are only logged; a null or empty list starts nothing.
        if(arrayList != null && !arrayList.isEmpty()){
            for (DownloadTask downloadTask : arrayList){
                // Only the exact string "false" counts, so a missing isHandStop or any other value
                // leaves the task alone.
                if("false".equals(downloadTask.videoInfo.get("isHandStop"))){
                    ArrayList<DownloadTask> downloadTasks = new ArrayList<>();
                    downloadTasks.add(downloadTask);
                    SDKDownloadMgr.getInstance().startDownload(downloadTasks, 1,  new DownloadStartListener(this));
                }
            }
        }
    }
}
