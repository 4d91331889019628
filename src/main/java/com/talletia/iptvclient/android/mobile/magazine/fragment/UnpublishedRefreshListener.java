/*
 * Pull-to-refresh resets the unpublished list to page 1, clears it and requests it again.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class UnpublishedRefreshListener implements OnRefreshListener {
    final MagazineUnpublishedFragment fragment;

    UnpublishedRefreshListener(MagazineUnpublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.pageNo = 1;
        // This needs magazineList to be non-null; the list callback creates it on the first
        // response.
        fragment.magazineList.clear();
        fragment.requestList();
    }
}
