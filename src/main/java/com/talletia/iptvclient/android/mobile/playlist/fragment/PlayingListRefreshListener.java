/*
 * Handles the server's reply to a play-list request from the playing-list fragment. Returned data
 * is logged and a PlayListUpdatedEvent is posted on the EventBus so subscribers can reload. On
 * failure only the error message is logged and no event is sent.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

class PlayingListRefreshListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayingListFragment fragment;

    PlayingListRefreshListener(PlayingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {
        // The reply content is not checked, so any returned data leads to the update event.
        LogEx.d("1", data);
        EventBus.getDefault().post(new EventBusMessage.PlayListUpdatedEvent());
    }

    @Override
    public void onFailReturn(int errorCode, String errMsg) {
        LogEx.d("1", errMsg);
    }
}
