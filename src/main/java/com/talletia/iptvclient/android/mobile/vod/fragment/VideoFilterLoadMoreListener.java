/*
 * Forwards the refresh layout's refresh callback to the filter fragment's loadMore and ignores the
 * layout argument.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class VideoFilterLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final VideoFilterFragment filterFragment;

    VideoFilterLoadMoreListener(VideoFilterFragment fragment) {
        filterFragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        filterFragment.loadMore();
    }
}
