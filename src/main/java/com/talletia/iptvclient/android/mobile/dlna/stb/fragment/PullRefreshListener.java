/*
 * Forwards a pull-to-refresh gesture from the SmartRefresh layout to the fragment's onPullRefresh,
 * without using the layout that fired it.
 */
package com.talletia.iptvclient.android.mobile.dlna.stb.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新监听器
 */
class PullRefreshListener implements OnRefreshListener {
    private final STBMgrFragment fragment;

    PullRefreshListener(STBMgrFragment stbMgrFragment) {
        this.fragment = stbMgrFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.onPullRefresh();
    }
}
