/*
 * Handles a pull-to-refresh gesture on the history screen. It queries the data again with the
 * fragment's current sort type, so the chosen order is kept.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class CloudDvrHistoryRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final CloudDvrHistoryFragment fragment;

    CloudDvrHistoryRefreshListener(CloudDvrHistoryFragment fragment) { this.fragment = fragment; }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.queryData(fragment.currentSortType);
    }
}
