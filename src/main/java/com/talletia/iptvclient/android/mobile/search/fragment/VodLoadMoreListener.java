/*
 * Fetches the next result page of SearchVodFragment when the user pulls up at the end of the list,
 * choosing online or EPG search by the server domain.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class VodLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final SearchVodFragment fragment;

    VodLoadMoreListener(SearchVodFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onLoadMore(RefreshLayout layout) {
        // While a request is running the pull is ignored and pageNo does not advance.
        if (!fragment.loading) {
            // 客户端维护页数
            fragment.pageNo++;
            if (fragment.totalPages >= fragment.pageNo) {
                // A non-empty serverDomain uses searchOnline here; an empty or null one uses
                // searchByEpg.
                if (!TextUtils.isEmpty(fragment.serverDomain)) {
                    fragment.searchOnline();
                } else {
                    fragment.searchByEpg();
                }
            } else {
                // 到底了
                layout.finishLoadMoreWithNoMoreData();
                layout.setNoMoreData(true);
            }
        }
    }
}
