/*
 * Pull-to-refresh for the series fragment. It checks the fragment's own isEditMode rather than the
 * parent's. In edit mode it ends the animation after 2000 ms, and otherwise it posts message 11,
 * which only redraws the stored list.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class DownloadedTVSeriesRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final DownloadedTVSeriesFragment fragment;
    
    DownloadedTVSeriesRefreshListener(DownloadedTVSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (fragment.isEditMode) {
            refreshlayout.finishRefresh(2000);
        } else {
            fragment.handler.sendEmptyMessage(11);
        }
    }
}
