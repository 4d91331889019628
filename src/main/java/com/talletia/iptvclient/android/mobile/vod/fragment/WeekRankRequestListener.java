/*
 * Receives the result of an HTTP request made for WeekRankFragment and only logs it: the response
 * body on success, or the error code and cause on failure. No state changes either way.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

class WeekRankRequestListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final WeekRankFragment fragment;

    WeekRankRequestListener(WeekRankFragment weekRankFragment) {
        this.fragment = weekRankFragment;
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.e("ppp", "节目统计接口: " + data);
    }

    @Override
    public void onFailReturn(int errorCode, String cause) {
        LogEx.e("ppp", "onFailReturn:" + errorCode + "节目统计接口" + cause);
    }
}
