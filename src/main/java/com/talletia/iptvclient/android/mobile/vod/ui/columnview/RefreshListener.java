/*
 * Forwards the refresh layout's pull-to-refresh callback to the column view's refresh method,
 * which does the reloading.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final VideoColumnView columnView;

    RefreshListener(VideoColumnView columnView) {
        this.columnView = columnView;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        columnView.refresh();
    }
}
