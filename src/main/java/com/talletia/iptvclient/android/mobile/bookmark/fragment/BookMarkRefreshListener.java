package com.talletia.iptvclient.android.mobile.bookmark.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Bookmark page BookMarkRefreshListener  */
class BookMarkRefreshListener implements com.scwang.smartrefresh.layout.b.c {
    final BookMarkNewFragment fragment;
    BookMarkRefreshListener(BookMarkNewFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void a_(RefreshLayout refreshLayout) {
        // No reload while selecting, because a reload clears the adapter data and would lose the
        // selection.
        if(fragment.isSelectMode){
            refreshLayout.i(2000);
        }else{
            fragment.loadBookMarks();
        }
    }
}
