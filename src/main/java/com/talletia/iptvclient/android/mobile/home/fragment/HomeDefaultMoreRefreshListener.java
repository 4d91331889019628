/*
 * Pull-to-refresh listener that forwards each refresh gesture to HomeDefaultMoreFragment.refresh
 * and ignores the layout argument.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class HomeDefaultMoreRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final HomeDefaultMoreFragment fragment;

    HomeDefaultMoreRefreshListener(HomeDefaultMoreFragment homeDefaultMoreFragment) {
        this.fragment = homeDefaultMoreFragment;
    }

    public void onRefresh(RefreshLayout refreshlayout) {
        this.fragment.refresh();
    }
}
