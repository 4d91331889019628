/*
 * Lists unfinished downloads and drives them through SDKDownloadMgr. loadDownloadingList asks for
 * the unfinished list, and a TaskListListener hands the answer to onTaskList, which stores it and
 * signals the handler with message 15. Clicks pick pause or start from the task's "state" value.
 * Deletes report to the listener given to setTaskListener, or to a DeleteReturnListener when none
 * is set.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.download.Linstener.OnTaskOperReturnListener;
import com.video.androidsdk.download.SDKDownloadMgr;
import com.video.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads not finished yet: a click pauses a running task and restarts a paused or failed one.
 */
public class DownloadingFragment extends DownloadBaseFragment {
    ArrayList<DownloadTask> downloadTaskList = new ArrayList<DownloadTask>();
    OnTaskOperReturnListener taskListener;

    @Override
    void initPage() {
        handler = new DownloadingFragmentHandler(this);
        refreshLayout.setOnRefreshListener(new DownloadingRefreshListener(this));
    }

    public void setTaskListener(OnTaskOperReturnListener listener) {
        this.taskListener = listener;
    }

    void loadDownloadingList() {
        SDKDownloadMgr.getInstance().getDownloadList("1", SDKDownloadMgr.LIST_UNFINISHED, new TaskListListener(this));
    }

    @Override
    void onTaskList(ArrayList<DownloadTask> list) {
        // The field is replaced, not merged, so each answer drops every task of the previous list.
        downloadTaskList = list;
        // The list is stored before the message is sent, so whatever handles message 15 sees the
        // new list.
        handler.sendEmptyMessage(15);
    }

    @Override
    void onTaskClick(DownloadTask task) {
        // The manager's calls take a list, so the single task is wrapped in a one-element list.
        ArrayList<DownloadTask> list = new ArrayList<DownloadTask>();
        list.add(task);
        String state = task.videoInfo.get("state");
        // Any other state, including a null one, takes the start branch.
        if (DownloadTask.STATE_DOWNLOADING.equals(state) || DownloadTask.STATE_WAITING.equals(state)) {
            SDKDownloadMgr.getInstance().pauseDownload(list, location, new DownloadingTaskOperCallback(this));
        } else {
            if (DownloadTask.STATE_FAILED.equals(state)) {
                // The dialog is posted and the start call below still runs, so a failed task is
                // retried at once while the message shows.
                handler.post(new ErrorDialogRunnable(this, task.videoInfo.get("name"),
                        getString(R.string.download_failed_retry)));
            }
            SDKDownloadMgr.getInstance().startDownload(list, location, new DownloadingTaskOperCallback(this));
        }
    }

    @Override
    void deleteTasks(List<DownloadTask> list) {
        // The caller's list is copied into a new ArrayList, and setTaskListener's listener wins
        // over the default when set.
        SDKDownloadMgr.getInstance().deleteDownload(new ArrayList<DownloadTask>(list), location,
                taskListener != null ? taskListener : new DeleteReturnListener(this));
    }
}
