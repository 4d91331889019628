/*
 * Pull-to-refresh listener for the home fragment. It flags a pending update, then asks the
 * fragment to refresh all of its views.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class WonderfulRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final HomeWonderfulFragment owner;

    WonderfulRefreshListener(HomeWonderfulFragment owner) {
        this.owner = owner;
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        // Set first so the flag is already true while refreshAllViews runs.
        this.owner.hasPendingUpdate = true;
        this.owner.refreshAllViews();
    }
}
