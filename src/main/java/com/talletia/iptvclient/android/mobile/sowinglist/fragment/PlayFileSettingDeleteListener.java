/*
 * Handles the server's answer to a delete request from the settings screen. On success it logs,
 * posts a ListChangedEvent so EventBus subscribers can react, and sends a DLNA command. On failure
 * it only logs.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

import org.greenrobot.eventbus.EventBus;

class PlayFileSettingDeleteListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayFileSettingFragment fragment;

    PlayFileSettingDeleteListener(PlayFileSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String result) {
        LogEx.d("PlayingFileSettingFragment", "del return:" + result);
        // The event is posted before the command, and both happen only when an answer returns, not
        // on failure.
        EventBus.getDefault().post(new EventBusMessage.ListChangedEvent());
        DlnaManager.getInstance().sendCommand(1, 0, 0, 6, "");
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("PlayingFileSettingFragment", "del fail:" + errorMsg);
    }
}
