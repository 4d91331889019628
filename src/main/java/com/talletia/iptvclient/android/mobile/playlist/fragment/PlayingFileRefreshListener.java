/*
 * Pull-to-refresh reloads the fragment's movie list and closes the refresh indicator.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class PlayingFileRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final PlayingFileFragment fragment;

    PlayingFileRefreshListener(PlayingFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.loadMovieList();
        // The indicator is closed as soon as loadMovieList returns.
        fragment.refreshLayout.finishRefresh();
    }
}
