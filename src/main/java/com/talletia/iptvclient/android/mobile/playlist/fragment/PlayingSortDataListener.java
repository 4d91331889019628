/*
 * Handles the reply to the sort screen's request. Returned data is logged and a
 * PlayListSortedEvent is posted on the EventBus for subscribers, while a failure is only logged
 * and posts nothing.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

class PlayingSortDataListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayingSortFragment fragment;

    PlayingSortDataListener(PlayingSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.d("PlayingSortFragment", "return:" + data);
        // Like the delete and refresh listeners, this posts on any returned data without reading
        // it.
        EventBus.getDefault().post(new EventBusMessage.PlayListSortedEvent());
    }

    @Override
    public void onFailReturn(int errorCode, String errMsg) {
        LogEx.d("PlayingSortFragment", "fail:" + errMsg);
    }
}
