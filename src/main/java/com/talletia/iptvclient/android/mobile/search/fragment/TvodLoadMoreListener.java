/*
 * Fetches the next result page of SearchTvodFragment when the user pulls up at the end of the
 * list, choosing EPG or online search by the server domain.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class TvodLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final SearchTvodFragment fragment;

    TvodLoadMoreListener(SearchTvodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // While a request is running the pull is ignored and pageNo does not advance.
        if (!fragment.loading) {
            // 客户端维护页数
            fragment.pageNo++;
            if (fragment.totalPages >= fragment.pageNo) {
                // A non-empty serverDomain uses the EPG search; an empty or null one uses the
                // online search.
                if (!TextUtils.isEmpty(fragment.serverDomain)) {
                    fragment.searchByEpg();
                } else {
                    fragment.searchOnline();
                }
            } else {
                // 到底了
                layout.finishLoadMoreWithNoMoreData();
                layout.setNoMoreData(true);
            }
        }
    }
}
