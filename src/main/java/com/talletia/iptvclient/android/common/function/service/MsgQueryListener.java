/*
 * Routes the HTTP answer of the push message query back to its MesClient.
 */
package com.talletia.iptvclient.android.common.function.service;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

/**
 * Answer of the push message query.
 */
class MsgQueryListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final MesClient client;

    MsgQueryListener(MesClient client) {
        this.client = client;
    }

    @Override
    public void onDataReturn(String data) {
        // The raw body is passed unparsed; MesClient.onMessages parses it and stores each message.
        client.onMessages(data);
    }

    @Override
    public void onFailReturn(int code, String message) {
        // On failure nothing is stored and the stored last time stamp stays as it was.
        LogEx.w(MesClient.TAG, "message query failed " + code + " " + message);
    }
}
