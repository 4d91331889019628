package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.a_2;

class UnpublishedLoadMoreListener implements a_2 {
    final MagazineUnpublishedFragment fragment;

    UnpublishedLoadMoreListener(MagazineUnpublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(RefreshLayout refreshLayout) {
        // Load-more does the same as refresh here: page 1, an emptied list, then one request.
        fragment.pageNo = 1;
        fragment.magazineList.clear();
        fragment.requestList();
    }
}
