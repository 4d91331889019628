/*
 * Pull-to-refresh listener that reloads HomeDefaultFragment's home template, using the page id
 * stored in its user info.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class HomeDefaultRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final HomeDefaultFragment fragment;

    HomeDefaultRefreshListener(HomeDefaultFragment defaultFragment) {
        this.fragment = defaultFragment;
    }

    public void onRefresh(RefreshLayout refreshlayout) {
        // Skipped while a request is in flight, so repeated pulls do not start a second template
        // load.
        if (!this.fragment.isRequesting) {
            this.fragment.loadHomeTemplate(this.fragment.userInfo.getHomeTemplatePageId());
        }
    }
}
