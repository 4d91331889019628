/*
 * Connects the pull-to-refresh gesture of the column screen to the fragment, which reloads its
 * data through loadData2 on each pull.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class ColumnRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final PCTVideoColumnViewFragment fragment;

    ColumnRefreshListener(PCTVideoColumnViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.loadData2();
    }
}
