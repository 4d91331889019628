/*
 * Loads the next page of videos for the column when the list asks to load more, or marks the list
 * as finished.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.video.androidsdk.log.LogEx;

class ViewMoreLoadMoreListener implements OnLoadMoreListener {
    final ViewMoreVideosFragment fragment;

    ViewMoreLoadMoreListener(ViewMoreVideosFragment viewMoreVideosFragment) {
        this.fragment = viewMoreVideosFragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Pages up to and including totalPages are queried. For example, page 2 of 2 still loads,
        // while page 3 of 2 shows no-more-data and turns off further load-more.
        if (this.fragment.currentPage <= this.fragment.totalPages) {
            // With no columnCode, nothing is queried and no no-more-data state is set.
            if (!TextUtils.isEmpty(this.fragment.columnCode)) {
                LogEx.d("ViewMoreVideosFragment", "sdkQueryVideoByColumnCode for=" + this.fragment.currentPage);
                ViewMoreVideosFragment.queryVideoByColumnCode(this.fragment, this.fragment.columnCode, this.fragment.currentPage);
                return;
            }
            return;
        }
        this.fragment.showNoMoreData();
        refreshlayout.setNoMoreData(true);
    }
}
