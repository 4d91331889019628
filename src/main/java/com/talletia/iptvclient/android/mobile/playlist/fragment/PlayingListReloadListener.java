/*
 * Behaves like PlayingListRefreshListener. Any returned data is logged and followed by a
 * PlayListUpdatedEvent on the EventBus, while a failure only logs its message.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

class PlayingListReloadListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayingListFragment fragment;

    PlayingListReloadListener(PlayingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {
        // The log tag "1" is shared with PlayingListRefreshListener, so log lines from the two
        // cannot be told apart by tag.
        LogEx.d("1", data);
        EventBus.getDefault().post(new EventBusMessage.PlayListUpdatedEvent());
    }

    @Override
    public void onFailReturn(int errorCode, String errMsg) {
        LogEx.d("1", errMsg);
    }
}
