/*
 * Pull-to-refresh handler that delegates entirely to HomeMoreFragment.refresh(); the layout
 * argument it receives is not used.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class HomeMoreRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final HomeMoreFragment fragment;

    HomeMoreRefreshListener(HomeMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        fragment.refresh();
    }
}
