package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.c;

class SearchVodRefreshListener implements c {
    final MagazineSearchVodFragment fragment;

    SearchVodRefreshListener(MagazineSearchVodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the search through retrySearch rather than the load-more page
        // logic.
        fragment.retrySearch();
    }
}
