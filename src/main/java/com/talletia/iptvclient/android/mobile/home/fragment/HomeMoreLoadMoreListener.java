/*
 * Load-more handler that fetches the fragment's next VOD page until the known page count is
 * passed.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class HomeMoreLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    final HomeMoreFragment fragment;

    HomeMoreLoadMoreListener(HomeMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The bound is inclusive: with totalPages 4, currentPage 4 still loads, while currentPage
        // 5 hides loading and marks the layout as having no more data.
        if (fragment.currentPage <= fragment.totalPages) {
            fragment.loadVodPage(fragment.columnCode, fragment.currentPage);
        } else {
            fragment.hideLoading();
            refreshlayout.setNoMoreData(true);
        }
    }
}
