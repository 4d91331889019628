/*
 * On pull-to-refresh, leaves all paging and request choice to the fragment's retrySearch.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class SearchVodRefreshListener implements OnRefreshListener {
    final MagazineSearchVodFragment fragment;

    SearchVodRefreshListener(MagazineSearchVodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.retrySearch();
    }
}
