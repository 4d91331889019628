package com.talletia.iptvclient.android.mobile.playlist.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the result of a delete request. Any server response, whatever its content, posts
 * DeleteCompleteEvent.
 */
class PlaylistDeleteCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final FullScreenPlayListFragment fragment;

    PlaylistDeleteCallback(FullScreenPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String response) {
        LogEx.d("PlayerFragment", "del return:" + response);
        EventBus.getDefault().post(new EventBusMessage.DeleteCompleteEvent());
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        // A failure is only logged, and no event is posted.
        LogEx.d("PlayerFragment", "del fail:" + errorMsg);
    }
}
