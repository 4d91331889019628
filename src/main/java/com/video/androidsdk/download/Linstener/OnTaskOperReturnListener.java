package com.video.androidsdk.download.Linstener;

/**
 * Answer of an operation on tasks (start, pause, delete): "0" or an error code, its message, and
 * the ids of the tasks concerned.
 */
public interface OnTaskOperReturnListener {
    void onTaskOperReturn(String returncode, String errormsg, String taskIds);
}
