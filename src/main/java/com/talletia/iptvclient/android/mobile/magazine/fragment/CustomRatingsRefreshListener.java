/*
 * Handles pull-to-refresh on the ratings statistics screen by zeroing the fragment's page size and
 * page number, then reloading magazine info from that reset state.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class CustomRatingsRefreshListener implements OnRefreshListener {
    final CustomRatingsStatisticsFragment fragment;

    CustomRatingsRefreshListener(CustomRatingsStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.pageSize = 0;
        this.fragment.pageNumber = 0;
        this.fragment.loadMagazineInfo();
    }
}
