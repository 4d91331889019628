/*
 * Receives the SDK's download task list and stores it on the controller's downloadTasks field,
 * replacing the previous one.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay;

import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;

class DownloadListCallback implements DownloadListReturnListener {
    final XingMultiPlayController owner;

    DownloadListCallback(final XingMultiPlayController owner) {
        this.owner = owner;
    }

    @Override
    public void returnDownloadTaskList(String downloadListType, int status, String errorCode, ArrayList<DownloadTask> downloadTasks) {
        LogEx.d(XingMultiPlayController.TAG, "status = " + downloadListType + ", errorCode = " + status + ", errorMsg = " + errorCode + ", arraylist = " + downloadTasks);
        // Stored whatever the status or error code, so a null list would replace an earlier one.
        this.owner.downloadTasks = downloadTasks;
    }
}
