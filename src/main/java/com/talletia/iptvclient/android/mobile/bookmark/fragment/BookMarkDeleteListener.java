/*
 * Handles the SDK's reply to a bookmark delete request. On return code "0" it removes the deleted
 * entries from the fragment's list, refreshes the adapter, count, badge and per-user cache, leaves
 * edit mode, redraws the view and posts a change event on the default bus. Any other code is only
 * logged.
 */
package com.talletia.iptvclient.android.mobile.bookmark.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.video.androidsdk.service.cache.SDKCacheMgr;
import com.talletia.iptvclient.android.common.config.AppKeys;
import com.talletia.iptvclient.android.common.eventbus.bookmark.BookMarkChangedEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class BookMarkDeleteListener implements SDKBookMarkMgr.OnDelBookMarkReturnListener {
    final BookMarkNewFragment fragment;

    final ArrayList removedBookMarks;

    BookMarkDeleteListener(BookMarkNewFragment fragment, ArrayList removedBookMarks) {
        this.fragment = fragment;
        this.removedBookMarks = removedBookMarks;
    }

    @Override
    public void onDelBookMarkReturn(String returncode, String errormsg) {
        LogEx.d(BookMarkNewFragment.TAG, "returncode = " + returncode + " errormsg  = " + errormsg);

        if (TextUtils.equals(returncode, "0")) {
            // The entries given at construction leave the fragment's shared list only after the
            // server confirms, so a failed delete leaves the local list as it was.
            fragment.bookMarks.removeAll(removedBookMarks);
            fragment.adapter.notifyDataChanged();
            // Count and badge both read the adapter's size after notifyDataChanged, so they show
            // how many bookmarks remain.
            fragment.updateCount(fragment.adapter.getItems().size());
            fragment.updateBadge(fragment.adapter.getItems().size());
            // The cache key is the bookmark list key followed by the user id, so each account
            // keeps its own cached list.
            SDKCacheMgr.put(AppKeys.bookmarkListKey + fragment.account.getUserId(), fragment.bookMarks);
            fragment.editMode = false;
            fragment.refreshView();

            //general notify bookmark bookMarksChanged
            EventBus.getDefault().post(new BookMarkChangedEvent());
        }
    }
}
