/*
 * Pull-to-refresh for the published list: resets paging to page 1, empties the magazines already
 * held, and asks the fragment to request them again.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class PublishedRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final MagazinePublishedFragment fragment;

    PublishedRefreshListener(MagazinePublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.pageNo = 1;
        fragment.magazines.clear();
        fragment.requestMagazines();
    }
}
