/*
 * Requests the next page of search results. Keyword search is used when serverDomain is set, EPG
 * search otherwise, and the two callbacks clear hasSearched when a response arrives.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class SearchVodLoadMoreListener implements OnLoadMoreListener {
    final MagazineSearchVodFragment fragment;

    SearchVodLoadMoreListener(MagazineSearchVodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // 加载更多
        if (!fragment.hasSearched) {
            // pageNo is raised before the bound check. With totalPages 3 and pageNo 3 it becomes
            // 4, so no request is sent and the footer shows no more data.
            fragment.pageNo++;
            // pageNo stays raised even when no request is sent.
            if (fragment.totalPages >= fragment.pageNo) {
                if (!TextUtils.isEmpty(fragment.serverDomain)) {
                    fragment.searchByKeyword();
                } else {
                    fragment.searchByEpg();
                }
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                refreshLayout.setNoMoreData(true);
            }

        }
    }
}
