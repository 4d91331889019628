/*
 * Load-more handler for the published list. It clears the fragment's magazines, sets the page
 * number back to 1 and calls requestMagazines, so the results replace the list rather than extend
 * it.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class PublishedReloadListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final MagazinePublishedFragment fragment;

    PublishedReloadListener(MagazinePublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Starts over from the first page
        fragment.pageNo = 1;
        fragment.magazines.clear();
        fragment.requestMagazines();
    }
}
