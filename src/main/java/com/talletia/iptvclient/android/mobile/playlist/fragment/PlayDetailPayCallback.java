/*
 * Logs the pay manager's return code and message, then passes the code to handlePayResult.
 * PlayDetailOrderCallback feeds that same handler with its order status.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PlayDetailPayCallback implements PayManager.PayListener {
    final PlayDetailFragment fragment;

    PlayDetailPayCallback(PlayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPayResult(int returnCode, String returnMsg) {
        LogEx.d("DetailMovieFragment", "AuthManager payCallback returnCode=" + returnCode + ",returnMsg=" + returnMsg);
        fragment.handlePayResult(returnCode);
    }
}
