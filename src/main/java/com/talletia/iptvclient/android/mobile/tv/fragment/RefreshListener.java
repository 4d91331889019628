/*
 * Forwards each pull-to-refresh gesture from the SmartRefreshLayout to PageRefreshable.loadData,
 * ignoring the RefreshLayout argument.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Refresh listener implementation
 */
class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final PageRefreshable fragment;

    RefreshListener(PageRefreshable fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout rf) {
        fragment.loadData();
    }
}
