/*
 * Handles a pull-to-refresh gesture on the manager screen. It queries the data again with the
 * fragment's current sort type, so refreshing keeps the selected order.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class CloudDvrManagerRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final CloudDvrManagerFragment fragment;

    CloudDvrManagerRefreshListener(CloudDvrManagerFragment fragment) { this.fragment = fragment; }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.queryData(fragment.currentSortType);
    }
}
