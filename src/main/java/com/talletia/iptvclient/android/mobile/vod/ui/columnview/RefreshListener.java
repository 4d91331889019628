package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Every refresh callback calls columnView.refresh(); the passed layout is not used.
 */
class RefreshListener implements com.scwang.smartrefresh.layout.b.c {

    final VideoColumnView columnView;

    RefreshListener(VideoColumnView columnView) {
        this.columnView = columnView;
    }

    @Override
    public void a_(RefreshLayout refreshlayout) {
        columnView.refresh();
    }
}
