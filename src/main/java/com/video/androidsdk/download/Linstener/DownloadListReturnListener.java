package com.video.androidsdk.download.Linstener;

import com.video.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;

/**
 * Answer of a task list query: the list type asked for, 0 or an error code, its message and the
 * tasks.
 */
public interface DownloadListReturnListener {
    void returnDownloadTaskList(String listType, int errorCode, String errorMsg, ArrayList<DownloadTask> taskList);
}
