/*
 * Handles the server's answer to a request to add a movie list. On success it reloads the
 * fragment's lists and sends a DLNA command. On failure it only logs.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class PlayFileAddListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayFileFragment fragment;

    PlayFileAddListener(PlayFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String result) {
        LogEx.d("PlayFileFragment", "add return:" + result);
        // The lists are read again instead of patched locally, so the grid shows what the server
        // returns.
        this.fragment.loadMovieLists();
        DlnaManager.getInstance().sendCommand(1, 0, 0, 6, "");
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("PlayFileFragment", "add fail:" + errorMsg);
    }
}
