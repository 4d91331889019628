package com.talletia.iptvclient.android.mobile.search.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class VodRefreshListener implements com.scwang.smartrefresh.layout.b.c {
    final SearchVodFragment fragment;

    VodRefreshListener(SearchVodFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Delegates to searchIfNotLoaded. The layout argument is unused.
     */
    @Override
    public void a_(RefreshLayout layout) {
        fragment.searchIfNotLoaded();
    }
}
