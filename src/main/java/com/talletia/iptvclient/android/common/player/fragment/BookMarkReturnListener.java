/*
 * Handles the server's answer to an add-bookmark call. On return code "0" it updates the
 * fragment's local bookmark record and then posts a BookMarkAddedEvent on the default EventBus.
 * Any other code is only logged with its message, and no event is sent.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;

import org.greenrobot.eventbus.EventBus;

class BookMarkReturnListener implements SDKBookMarkMgr.OnAddBookMarkReturnListener {
    final ControlPlayerFragment fragment;

    BookMarkReturnListener(ControlPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddBookMarkReturn(String returncode, String errormsg) {
        if (TextUtils.equals("0", returncode)) {
            // Position 0 is treated as no bookmark, so the entry for bookMarkId and
            // bookMarkPosition is removed rather than added.
            if (fragment.currentPosition == 0) {
                LogEx.d("VOPlayControlFragment", "PLAYBOOKMARK　" + "del bookMark " + fragment.channelName + " miCurrentPosition"
                        + fragment.currentPosition + " for" + fragment.bookMarkId);
                ControlPlayerFragment.removeBookMark(fragment, fragment.bookMarkId, fragment.bookMarkPosition);
            } else {
                LogEx.d("VOPlayControlFragment", "PLAYBOOKMARK　" + "Add bookMark " + fragment.channelName + " miCurrentPosition="
                        + fragment.currentPosition + " for" + fragment.bookMarkId);
                ControlPlayerFragment.addBookMark(fragment, fragment.bookMarkId, fragment.bookMarkPosition);
            }
            // The event follows either branch, so listeners hear of every successful return,
            // including one that removed the entry.
            EventBus.getDefault().post(new com.talletia.iptvclient.android.common.eventbus.event.BookMarkAddedEvent());
        } else {
            LogEx.e("VOPlayControlFragment", "PLAYBOOKMARK onAddBookMarkReturn faild returncode=" + returncode
                    + " errormsg=" + errormsg);
        }
    }
}
