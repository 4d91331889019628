/*
 * Receives the SDK result of saving a bookmark for one content code. Code "0" posts a
 * BookMarkAddedEvent on the default EventBus; anything else is only logged with the code and error
 * message.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.text.TextUtils;

import com.talletia.iptvclient.android.common.eventbus.event.BookMarkAddedEvent;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;

import org.greenrobot.eventbus.EventBus;

/**
 * Answer of saving the embedded player's resume point: the bookmark lists are told to refresh.
 */
class ResumePointSavedListener implements SDKBookMarkMgr.OnAddBookMarkReturnListener {
    /**
     * Used only to name the content in the warning log.
     */
    final String contentCode;

    ResumePointSavedListener(String contentCode) {
        this.contentCode = contentCode;
    }

    @Override
    public void onAddBookMarkReturn(String returncode, String errormsg) {
        if (TextUtils.equals("0", returncode)) {
            EventBus.getDefault().post(new BookMarkAddedEvent());
        } else {
            LogEx.w(PlayerFragment.TAG, "resume point of " + contentCode + " not saved: " + errormsg);
        }
    }
}
