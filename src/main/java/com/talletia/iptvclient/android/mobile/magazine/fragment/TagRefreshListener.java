package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.c;

class TagRefreshListener implements c {
    final MagazineTagFragment fragment;

    TagRefreshListener(MagazineTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(RefreshLayout refreshLayout) {
        // Pull-to-refresh delegates entirely to reload(); no paging state is touched here.
        fragment.reload();
    }
}
