/*
 * Handles the server's answer to saving the play list. On success it posts a RefreshEvent and
 * sends the current list index, selected position and group name to the DLNA manager. On failure
 * it only logs.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

import org.greenrobot.eventbus.EventBus;

class PlayListSetListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayListFragment fragment;

    PlayListSetListener(PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String result) {
        LogEx.d("IPTVHttpRequest", "set return:" + result);
        EventBus.getDefault().post(new EventBusMessage.RefreshEvent());
        // The command reads the fragment's values when the answer arrives, not when the request
        // was made. A selection changed in between is the one that gets sent.
        DlnaManager.getInstance().sendCommand(1, this.fragment.listIndex, this.fragment.selectedPosition, 6, this.fragment.groupName);
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("IPTVHttpRequest", "set fail:" + errorMsg);
    }
}
