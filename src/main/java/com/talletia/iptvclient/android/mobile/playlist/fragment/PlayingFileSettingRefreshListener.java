/*
 * Pull-to-refresh handler for the setting fragment. It reloads data through refreshData and then
 * ends the refresh gesture.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class PlayingFileSettingRefreshListener implements OnRefreshListener {
    final PlayingFileSettingFragment fragment;

    PlayingFileSettingRefreshListener(PlayingFileSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.refreshData();//刷新数据
        // The indicator is stopped right after refreshData returns, not from a data callback.
        fragment.refreshLayout.finishRefresh();
    }
}
