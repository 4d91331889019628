/*
 * Receives the download task list from the SDK, logs every reply field and stores the list on the
 * shared helper.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;

class DownloadTaskListCallback implements DownloadListReturnListener {
    final MultiPlayHelper helper;

    DownloadTaskListCallback(MultiPlayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void returnDownloadTaskList(String status, int errorCode, String errorMsg,
                                       ArrayList<DownloadTask> taskList) {
        LogEx.d(MultiPlayHelper.TAG, "status = " + status
                + ", errorCode = " + errorCode
                + ", errorMsg = " + errorMsg
                + ", arraylist = " + taskList);
        // The list is stored whatever status or errorCode report, replacing any earlier value held
        // by the helper.
        helper.downloadTasks = taskList;
    }
}
