package com.talletia.iptvclient.android.mobile.tvhistory.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class SelectModeRefreshListener implements com.scwang.smartrefresh.layout.b.c {

    final LastWatchFragment fragment;

    SelectModeRefreshListener(LastWatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(RefreshLayout refreshlayout) {
        // Unlike RefreshListener, this does not clear the history before loading.
        if (fragment.editMode) {
            // 编辑模式时不加载，直接结束
            refreshlayout.i(2000);
        } else {
            fragment.loadHistory();
        }
    }
}
