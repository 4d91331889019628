package com.talletia.iptvclient.android.mobile.playlist.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the result of a delete request. Any server response, whatever its content, posts
 * DeleteCompleteEvent with the playing row.
 */
class PlaylistDeleteCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final FullScreenPlayListFragment fragment;

    PlaylistDeleteCallback(FullScreenPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String response) {
        LogEx.d("PlayerFragment", "del return:" + response);
        EventBusMessage.DeleteCompleteEvent event = new EventBusMessage.DeleteCompleteEvent();
        // the playing row, moved up when a row before it was deleted
        event.setPosition(fragment.position);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        // A failure is only logged, and no event is posted.
        LogEx.d("PlayerFragment", "del fail:" + errorMsg);
    }
}
