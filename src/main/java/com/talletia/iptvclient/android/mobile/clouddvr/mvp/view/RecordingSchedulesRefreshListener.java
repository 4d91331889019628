/*
 * Reloads the schedule list when the user pulls to refresh, by asking the fragment to query again
 * with the sort order it is currently using, so a refresh keeps the chosen ordering.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class RecordingSchedulesRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final RecordingSchedulesFragment fragment;

    RecordingSchedulesRefreshListener(RecordingSchedulesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.queryData(fragment.currentSortType);
    }
}
