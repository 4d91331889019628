/*
 * Pull-to-refresh for the watch list. In edit mode it only closes the refresh indicator, otherwise
 * it reloads the bookmarks.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class WatchRefreshListener implements OnRefreshListener {
    final MagazineWatchAddFragment fragment;

    WatchRefreshListener(MagazineWatchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (fragment.editMode) {
            // In edit mode no data is loaded; finishRefresh(2000) closes the indicator after 2000
            // ms so the list stays stable while items are being selected.
            refreshLayout.finishRefresh(2000);
        } else {
            fragment.loadBookmarksIfReady();
        }
    }
}
