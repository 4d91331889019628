/*
 * Forwards a pull-to-refresh gesture from the SmartRefreshLayout to
 * DetailRecommendProgramFragment.reload(). The RefreshLayout argument is not used.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class DetailRecommendProgramRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final DetailRecommendProgramFragment fragment;

    DetailRecommendProgramRefreshListener(DetailRecommendProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        fragment.reload();
    }
}
