package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class WonderfulRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final HomeWonderfulFragment owner;

    WonderfulRefreshListener(HomeWonderfulFragment paramHomeWonderfulFragment) {
        this.owner = paramHomeWonderfulFragment;
    }

    /**
     * hasPendingUpdate is set before refreshAllViews runs, so it is already true during that call.
     */
    public void onRefresh(RefreshLayout paramRefreshLayout) {
        this.owner.hasPendingUpdate = true;
        this.owner.refreshAllViews();
    }
}
