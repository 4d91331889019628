/*
 * Hands the pull-to-refresh gesture to SearchTvodFragment.refresh; the layout argument is not used
 * here.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class TvodRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final SearchTvodFragment fragment;

    TvodRefreshListener(SearchTvodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        fragment.refresh();
    }
}
