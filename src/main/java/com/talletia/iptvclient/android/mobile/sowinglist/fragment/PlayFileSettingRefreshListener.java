/*
 * Handles pull-to-refresh on the settings screen by asking the fragment to reload its movie lists.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class PlayFileSettingRefreshListener implements OnRefreshListener {
    final PlayFileSettingFragment fragment;

    PlayFileSettingRefreshListener(PlayFileSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        this.fragment.loadMovieLists();
        // The refresh is marked finished as soon as loadMovieLists returns.
        this.fragment.refreshLayout.finishRefresh();
    }
}
