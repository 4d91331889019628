/*
 * On pull-to-refresh, asks the PlayFileFragment to reload its movie lists, then ends the refresh
 * animation as soon as that call returns.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener{
    final PlayFileFragment fragment;

    RefreshListener(PlayFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.loadMovieLists();
        fragment.refreshLayout.finishRefresh();
    }
}
