/*
 * Handles pull-to-refresh on the bookmark list.
 */
package com.talletia.iptvclient.android.mobile.bookmark.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Bookmark page BookMarkRefreshListener  */
class BookMarkRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final BookMarkNewFragment fragment;
    BookMarkRefreshListener(BookMarkNewFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // In select mode nothing is reloaded; the refresh animation is closed after a 2000 ms
        // delay, so the current selection is left alone.
        if(fragment.isSelectMode){
            refreshLayout.finishRefresh(2000);
        }else{
            fragment.loadBookMarks();
        }
    }
}
