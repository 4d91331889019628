/*
 * Loads the next page of programs when the list is pulled up. It uses a keyword search if a
 * keyword is set and the plain listing otherwise.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.text.TextUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class SearchVodLoadMoreListener implements OnLoadMoreListener {
    final SearchPlayVodFragment fragment;

    SearchVodLoadMoreListener(SearchPlayVodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (!fragment.loading) {
            // pageIndex is raised before the check. With totalPages 3 and pageIndex 3, it becomes
            // 4 and the no-more-data state is shown. A call made while loading is ignored.
            fragment.pageIndex++;
            if (fragment.totalPages >= fragment.pageIndex) {
                if (!TextUtils.isEmpty(fragment.keyword)) {
                    fragment.searchMore();
                } else {
                    fragment.loadMore();
                }
            } else {
                refreshlayout.finishLoadMoreWithNoMoreData();
                refreshlayout.setNoMoreData(true);
            }
        }
    }
}
