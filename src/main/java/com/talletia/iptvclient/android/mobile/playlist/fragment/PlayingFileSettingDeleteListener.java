/*
 * Handles the server's answer to a play-list delete request. Returned data is logged and a
 * PlayListUpdatedEvent is posted on the EventBus so subscribers can reload. A failure is only
 * logged and posts nothing.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 在播放设置删除事件
 */
class PlayingFileSettingDeleteListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayingFileSettingFragment fragment;

    PlayingFileSettingDeleteListener(PlayingFileSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {
        // The body is not inspected, so any returned data, even an error payload, triggers the
        // update event.
        LogEx.d("PlayingFileSettingFragment", "detail ret:" + data);
        EventBus.getDefault().post(new EventBusMessage.PlayListUpdatedEvent());
    }

    @Override
    public void onFailReturn(int errorCode, String errMsg) {
        LogEx.d("PlayingFileSettingFragment", "del fail:" + errMsg);
    }
}
