/*
 * Forwards a pull-to-refresh gesture on HomeColumnFragment's list to the fragment's reload(),
 * ignoring the RefreshLayout passed in.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class HomeColumnRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final HomeColumnFragment fragment;

    HomeColumnRefreshListener(HomeColumnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        fragment.reload();
    }
}
