/*
 * Answers a pull-to-refresh on the selected rank list by closing the header or footer at once,
 * without loading any data.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class SelectedRankRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final SelectedRankListFragment fragment;

    SelectedRankRefreshListener(SelectedRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.closeHeaderOrFooter();
    }
}
