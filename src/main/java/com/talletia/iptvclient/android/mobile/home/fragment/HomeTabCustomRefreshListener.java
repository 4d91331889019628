/*
 * Pull-to-refresh handler that delegates to HomeTabCustomFragment.reload() and ignores the layout
 * argument it is given.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class HomeTabCustomRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final HomeTabCustomFragment fragment;

    HomeTabCustomRefreshListener(HomeTabCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        fragment.reload();
    }
}
