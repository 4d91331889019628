/*
 * Receives the HTTP result of an add-to-recent request. A failure is only logged. A returned body
 * is logged and then reported to the owning fragment through onRecentAdded, which is the only path
 * that touches the fragment.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

class AddRecentListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final ControlPlayerFragment fragment;

    AddRecentListener(ControlPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailReturn(int responseCode, String reasonPhrase) {
        LogEx.d("VOPlayControlFragment", "addrecent fail:" + reasonPhrase);
    }

    @Override
    public void onDataReturn(String strData) {
        LogEx.d("VOPlayControlFragment", "addrecent:" + strData);
        fragment.onRecentAdded();
    }
}
