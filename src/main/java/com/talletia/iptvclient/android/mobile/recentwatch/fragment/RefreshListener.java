/*
 * Handles pull-to-refresh. In edit mode it only ends the refresh animation after a 2000 ms delay
 * and does not reload; otherwise it reloads the watch history.
 */
package com.talletia.iptvclient.android.mobile.recentwatch.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final WatchRecordFragment fragment;

    RefreshListener(WatchRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (fragment.editMode) {
            refreshLayout.finishRefresh(2000);
        } else {
            fragment.refreshData();
        }
    }
}
