package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.a_2;

class TagLoadMoreListener implements a_2 {
    final MagazineTagFragment fragment;

    TagLoadMoreListener(MagazineTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(RefreshLayout refreshLayout) {
        // The mode flag picks which list gets the next page; both requests use the same tagId.
        if (fragment.isMagazineMode) {
            fragment.requestMagazineList(fragment.tagId);
        } else {
            fragment.requestFrameList(fragment.tagId);
        }
    }
}
