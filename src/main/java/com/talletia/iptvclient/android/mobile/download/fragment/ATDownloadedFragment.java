/*
 * Narrows the downloaded list to tasks whose videoInfo location is "2". A task outside any series
 * plays straight from its playurl in the cloud DVR player, and series tasks are left to
 * DownloadedFragment.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.video.androidsdk.download.bean.DownloadTask;

/**
 * Finished downloads kept on the set-top box (location 2); they play from their address.
 */
public class ATDownloadedFragment extends DownloadedFragment {

    @Override
    void initPage() {
        // Set before the base onCreateView sends message 11, so the first load and every delete
        // use location 2.
        location = 2;
        handler = new DownloadedFragmentHandler(this);
        refreshLayout.setOnRefreshListener(new ATDownloadedRefreshListener(this));
    }

    @Override
    void onTaskList(java.util.ArrayList<DownloadTask> list) {
        java.util.ArrayList<DownloadTask> own = new java.util.ArrayList<DownloadTask>();
        for (DownloadTask task : list) {
            if ("2".equals(task.videoInfo.get("location"))) {
                own.add(task);
            }
        }
        super.onTaskList(own);
    }

    @Override
    void onTaskClick(DownloadTask task) {
        // A task whose series code is not a key of seriesTasks plays at once; a task that belongs
        // to a series gets the base behaviour.
        if (!seriesTasks.containsKey(task.videoInfo.get("seriesprogramcode"))) {
            ActivityNavigator.startCloudDvrPlay(getActivity(), task.videoInfo.get("playurl"));
            return;
        }
        super.onTaskClick(task);
    }
}
