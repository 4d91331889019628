/*
 * Pull-to-refresh callback for SmartRefreshLayout that reloads the fragment's current page.
 * pageIndex is read when the refresh fires rather than when the listener is built.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 刷新回调监听器，按当前页码重新加载
 */
class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final NpvrRecordingsFragment fragment;

    RefreshListener(NpvrRecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.refreshPage(fragment.pageIndex);
    }
}
