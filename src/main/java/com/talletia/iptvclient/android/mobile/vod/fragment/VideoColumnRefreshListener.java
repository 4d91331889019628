package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class VideoColumnRefreshListener implements com.scwang.smartrefresh.layout.b.c {
    final VideoColumnViewFragment fragment;

    VideoColumnRefreshListener(VideoColumnViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(RefreshLayout refreshLayout) {
        // Pull-to-refresh delegates entirely to reloadData.
        fragment.reloadData();
    }
}
