package com.talletia.iptvclient.android.mobile.history.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Pull to refresh on the TV history: reads the local history again. */
class HistoryRefreshListener implements OnRefreshListener {
    final TvHistoryFragment fragment;

    HistoryRefreshListener(TvHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        fragment.reloadData();
    }
}
