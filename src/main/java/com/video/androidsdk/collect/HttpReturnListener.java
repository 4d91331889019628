/*
 * Callback for SDKNetHTTPRequest results: returned data is ignored, and a failure only logs a
 * warning with nothing retried here.
 */
package com.video.androidsdk.collect;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

final class HttpReturnListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    @Override
    public void onDataReturn(String data) {
    }

    @Override
    public void onFailReturn(int statusCode, String error) {
        LogEx.w("CollectAgent", "SDKNetHTTPRequest onFailReturn");
    }
}
