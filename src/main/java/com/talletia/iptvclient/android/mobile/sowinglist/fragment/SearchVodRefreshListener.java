/*
 * Handles pull-to-refresh on the program search screen by handing the whole reload to the
 * fragment's refreshData. It keeps no state of its own.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class SearchVodRefreshListener implements OnRefreshListener {
    final SearchPlayVodFragment fragment;

    SearchVodRefreshListener(SearchPlayVodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        fragment.refreshData();
    }
}
