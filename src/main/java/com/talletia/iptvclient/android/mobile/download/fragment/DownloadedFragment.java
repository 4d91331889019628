/*
 * Shows the finished-downloads page. loadDownloadedList asks the download manager for finished
 * tasks, onTaskList folds episodes into one built row per series and stores the rows, and a
 * handler message then shows them. A tap on a series row opens the series page with its code and
 * name, and a tap on a film plays its file. Selection for deletion goes through getSelectedItems,
 * which turns each series row back into its real episode tasks, so deletion receives episodes
 * instead of the built rows.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.video.androidsdk.download.SDKDownloadMgr;
import com.video.androidsdk.download.bean.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finished downloads: films one row each, the episodes of a series in one row that opens the
 * series' episode list; a film plays from its file.
 */
public class DownloadedFragment extends DownloadBaseFragment {
    ArrayList<DownloadTask> downloededList = new ArrayList<DownloadTask>();
    /** Episodes of each series row, by series code. */
    final Map<String, ArrayList<DownloadTask>> seriesTasks = new LinkedHashMap<String, ArrayList<DownloadTask>>();
    final DetailCallback detailCallback = new DetailCallback();
    final OrderHelper downloedOrderHelper = new OrderHelper(this);

    /** Whether the user is online (logged in), so order state may be refreshed. */
    static class DetailCallback {
        boolean isOnlineMode() {
            return LoginManager.isLoggedIn();
        }
    }

    /** Drops rows whose file has gone, so only playable downloads stay. */
    static class OrderHelper {
        final DownloadedFragment fragment;

        OrderHelper(DownloadedFragment fragment) {
            this.fragment = fragment;
        }

        void updateOrderInfo() {
            // Only film rows that record a file path which no longer exists are dropped; series
            // rows and rows without a path stay.
            ArrayList<DownloadTask> gone = new ArrayList<DownloadTask>();
            for (DownloadTask task : fragment.downloededList) {
                String path = task.videoInfo.get("filepath");
                if (TextUtils.isEmpty(task.videoInfo.get("seriesprogramcode")) && path != null && !new File(path).exists()) {
                    gone.add(task);
                }
            }
            if (!gone.isEmpty()) {
                fragment.downloededList.removeAll(gone);
                fragment.showDownloadTaskList(fragment.downloededList);
            }
        }
    }

    @Override
    void initPage() {
        handler = new DownloadedFragmentHandler(this);
        refreshLayout.setOnRefreshListener(new DownloadedRefreshListener(this));
    }

    void loadDownloadedList() {
        SDKDownloadMgr.getInstance().getDownloadList("1", SDKDownloadMgr.LIST_FINISHED, new TaskListListener(this));
    }

    @Override
    void onTaskList(ArrayList<DownloadTask> list) {
        // Example: film A plus episodes B and C of series S give the rows [A, S-row] and
        // seriesTasks {S: [B, C]}. The S-row sits where its first episode came in the list.
        seriesTasks.clear();
        ArrayList<DownloadTask> rows = new ArrayList<DownloadTask>();
        for (DownloadTask task : list) {
            String series = task.videoInfo.get("seriesprogramcode");
            if (TextUtils.isEmpty(series)) {
                rows.add(task);
                continue;
            }
            ArrayList<DownloadTask> episodes = seriesTasks.get(series);
            if (episodes == null) {
                episodes = new ArrayList<DownloadTask>();
                seriesTasks.put(series, episodes);
                DownloadTask row = new DownloadTask();
                row.videoId = series;
                row.videoInfo.put("seriesprogramcode", series);
                String name = task.videoInfo.get("seriesname");
                // The row is named from the first episode's series name, falling back to that
                // episode's own name. State finished and progress 100 make the adapter show it as
                // complete.
                row.videoInfo.put("name", TextUtils.isEmpty(name) ? task.videoInfo.get("name") : name);
                row.videoInfo.put("state", DownloadTask.STATE_FINISHED);
                row.videoInfo.put("progress", "100");
                rows.add(row);
            }
            episodes.add(task);
        }
        // The whole list is replaced before message 15 is posted, so the handler reads the
        // finished rows.
        downloededList = rows;
        handler.sendEmptyMessage(15);
    }

    @Override
    void onTaskClick(DownloadTask task) {
        String series = task.videoInfo.get("seriesprogramcode");
        // Films carry no series code and null is never a key, so only series rows pass this check.
        if (seriesTasks.containsKey(series)) {
            Bundle bundle = new Bundle();
            bundle.putString("seriesprogramcode", series);
            bundle.putString("seriesname", task.videoInfo.get("name"));
            startInHostActivity("download_series", bundle);
            return;
        }
        String path = task.videoInfo.get("filepath");
        // Tasks without a path do nothing; the others play through a file URI.
        if (path != null) {
            ActivityNavigator.startCloudDvrPlay(getActivity(), Uri.fromFile(new File(path)).toString());
        }
    }

    /** A series row stands for all its episodes. */
    @Override
    public List<DownloadTask> getSelectedItems() {
        ArrayList<DownloadTask> result = new ArrayList<DownloadTask>();
        // Example: selecting film A and the S-row yields [A, B, C].
        for (DownloadTask task : super.getSelectedItems()) {
            ArrayList<DownloadTask> episodes = seriesTasks.get(task.videoInfo.get("seriesprogramcode"));
            if (episodes != null) {
                result.addAll(episodes);
            } else {
                result.add(task);
            }
        }
        return result;
    }
}
