/*
 * Loads the next tag page, sending a magazine-list or frame-list request for the same tagId. The
 * page number itself is advanced by the response callbacks.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class TagLoadMoreListener implements OnLoadMoreListener {
    final MagazineTagFragment fragment;

    TagLoadMoreListener(MagazineTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (fragment.isMagazineMode) {
            fragment.requestMagazineList(fragment.tagId);
        } else {
            fragment.requestFrameList(fragment.tagId);
        }
    }
}
