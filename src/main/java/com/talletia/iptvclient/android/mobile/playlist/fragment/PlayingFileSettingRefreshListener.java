package com.talletia.iptvclient.android.mobile.playlist.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.c;

class PlayingFileSettingRefreshListener implements c {
    final PlayingFileSettingFragment fragment;

    PlayingFileSettingRefreshListener(PlayingFileSettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This is the pull-to-refresh callback: it reloads the setting data, then calls n() on the
     * same refresh layout.
     */
    @Override
    public void a_(RefreshLayout refreshlayout) {
        fragment.refreshData();//刷新数据
        fragment.refreshLayout.n();
    }
}
