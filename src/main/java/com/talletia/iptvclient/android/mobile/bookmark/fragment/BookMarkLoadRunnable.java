/*
 * Fills the fragment's bookmark list from the per-user cache written by
 * BookMarkListReturnListener, so the page can show cached bookmarks without a server reply.
 */
package com.talletia.iptvclient.android.mobile.bookmark.fragment;

import com.video.androidsdk.service.cache.SDKCacheMgr;
import com.talletia.iptvclient.android.common.config.AppKeys;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;

import java.util.ArrayList;

/** Bookmark page BookMarkLoadRunnable  */
class BookMarkLoadRunnable implements Runnable{
    final BookMarkNewFragment fragment;
    BookMarkLoadRunnable(BookMarkNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The cast expects the cached object to be an ArrayList of VoDBean, which is what the list
        // listener stores.
        fragment.bookMarks = (ArrayList<VoDBean>) SDKCacheMgr.getAsObject(AppKeys.bookmarkListKey
                + fragment.userInfo.getUserId());
        // On a cache miss the list is null, the view's clickability is left unchanged and no
        // redraw happens.
        if(fragment.bookMarks != null){
            fragment.bookMarkView.setClickable(true);
            fragment.refreshList();
        }
    }
}
