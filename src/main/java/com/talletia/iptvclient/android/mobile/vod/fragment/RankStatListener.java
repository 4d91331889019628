/*
 * Receives the reply to a programme statistics HTTP request and writes it to the error log under
 * tag "ppp": the body on success, or the code and message on failure. Nothing else is done with
 * the result.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

class RankStatListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final BasePlayRankFragment fragment;
    RankStatListener(final BasePlayRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String s) {
        LogEx.e("ppp", "节目统计接口: " + s);
    }

    @Override
    public void onFailReturn(int i, String s) {
        LogEx.e("ppp", "onFailReturn:" + i + "节目统计接口" + s);
    }
}
