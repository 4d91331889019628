/*
 * Logs each list answer's type, code and size, then passes the tasks to the page's onTaskList on
 * the calling thread.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;

/** Hands a task list answer to its download page. */
class TaskListListener implements DownloadListReturnListener {
    final DownloadBaseFragment fragment;

    TaskListListener(DownloadBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void returnDownloadTaskList(String listType, int errorCode, String errorMsg, ArrayList<DownloadTask> taskList) {
        LogEx.d("DownloadBaseFragment", "list " + listType + " code " + errorCode + " " + (taskList == null ? 0 : taskList.size()));
        // Errors aren't told apart from empty answers: a null list becomes an empty one, so a
        // failed request empties the page's list.
        fragment.onTaskList(taskList == null ? new ArrayList<DownloadTask>() : taskList);
    }
}
