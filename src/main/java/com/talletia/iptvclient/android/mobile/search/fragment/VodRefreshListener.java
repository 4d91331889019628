/*
 * Hands the pull-to-refresh gesture to SearchVodFragment.searchIfNotLoaded.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class VodRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final SearchVodFragment fragment;

    VodRefreshListener(SearchVodFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh(RefreshLayout layout) {
        fragment.searchIfNotLoaded();
    }
}
