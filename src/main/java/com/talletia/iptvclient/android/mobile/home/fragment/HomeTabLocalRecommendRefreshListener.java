/*
 * Pull-to-refresh handler that hands the refresh to HomeTabLocalRecommendFragment.refreshData();
 * the layout passed in is not used.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class HomeTabLocalRecommendRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final HomeTabLocalRecommendFragment fragment;

    HomeTabLocalRecommendRefreshListener(HomeTabLocalRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        fragment.refreshData();
    }
}
