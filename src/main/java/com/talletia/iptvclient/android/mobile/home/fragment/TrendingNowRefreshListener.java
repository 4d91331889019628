package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Forwards the layout's callback to fragment.loadData(); the layout argument is unused.
 */
class TrendingNowRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final HomeTrendingNowFragment fragment;

    TrendingNowRefreshListener(HomeTrendingNowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        fragment.loadData();
    }
}
