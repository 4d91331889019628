package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Forwards the layout's callback to fragment.refresh(); the layout argument is unused.
 */
class HomeMoreRefreshListener implements com.scwang.smartrefresh.layout.b.c {

    final HomeMoreFragment fragment;

    HomeMoreRefreshListener(HomeMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(RefreshLayout refreshlayout) {
        fragment.refresh();
    }
}
