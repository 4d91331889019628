/*
 * Looks in the returned download list for a task whose videoInfo "taskID" equals taskId and
 * reports the result through found[0], a one-element array shared with the caller because the
 * callback returns void.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;
import java.util.Iterator;

class TaskExistenceCheckListener implements DownloadListReturnListener {
    final String taskId;
    final boolean[] found;
    final VideoDetailDownloadFragment fragment;

    TaskExistenceCheckListener(VideoDetailDownloadFragment videoDetailDownloadFragment, String taskId, boolean[] found) {
        this.fragment = videoDetailDownloadFragment;
        this.taskId = taskId;
        this.found = found;
    }

    @Override
    public void returnDownloadTaskList(String strErrorCode, int iErrCode, String strErrorMsg, ArrayList<DownloadTask> taskList) {
        // On success a match sets true and stops the scan; with no match found[0] keeps its
        // earlier value.
        if (iErrCode == 0) {
            Iterator it = taskList.iterator();
            while (it.hasNext()) {
                DownloadTask downloadTask = (DownloadTask) it.next();
                if (this.taskId.equals(downloadTask.videoInfo.get("taskID"))) {
                    this.found[0] = true;
                    return;
                }
            }
            return;
        }
        // Any non-zero error code sets false without reading the list.
        this.found[0] = false;
    }
}
