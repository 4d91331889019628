package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.c;

class WatchRefreshListener implements c {
    final MagazineWatchAddFragment fragment;

    WatchRefreshListener(MagazineWatchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(RefreshLayout refreshLayout) {
        // Bookmarks are not reloaded in edit mode; only outside it does loadBookmarksIfReady run.
        if (fragment.editMode) {
            refreshLayout.i(2000);
        } else {
            fragment.loadBookmarksIfReady();
        }
    }
}
