/*
 * Handles a pull-to-refresh gesture on the schedules screen. It queries the data again with the
 * fragment's current sort type, so a refresh keeps the current order.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class CloudDvrSchedulesRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final CloudDvrSchedulesFragment fragment;

    CloudDvrSchedulesRefreshListener(CloudDvrSchedulesFragment fragment) { this.fragment = fragment; }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.queryData(fragment.currentSortType);
    }
}
