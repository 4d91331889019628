/*
 * Load-more on the unpublished list restarts from the first page instead of appending, the same as
 * pull-to-refresh.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class UnpublishedLoadMoreListener implements OnLoadMoreListener {
    final MagazineUnpublishedFragment fragment;

    UnpublishedLoadMoreListener(MagazineUnpublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fragment.pageNo = 1;
        // Clearing assumes magazineList already exists; only UnpublishedListCallback creates it
        // when null.
        fragment.magazineList.clear();
        fragment.requestList();
    }
}
