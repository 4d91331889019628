/*
 * Handles pull-to-refresh on the more-videos list by delegating to the fragment's reloadData.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class ViewMoreRefreshListener implements OnRefreshListener {
    final ViewMoreVideosFragment fragment;

    ViewMoreRefreshListener(ViewMoreVideosFragment viewMoreVideosFragment) {
        this.fragment = viewMoreVideosFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        this.fragment.reloadData();
    }
}
