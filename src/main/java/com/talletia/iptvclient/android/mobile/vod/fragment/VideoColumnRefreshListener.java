/*
 * Connects pull-to-refresh on the video column list to the fragment, which reloads the column's
 * data through reloadData on each pull.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class VideoColumnRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final VideoColumnViewFragment fragment;

    VideoColumnRefreshListener(VideoColumnViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.reloadData();
    }
}
