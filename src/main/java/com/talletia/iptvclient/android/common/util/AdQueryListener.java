/*
 * Receives the reply to the shake-ad POST that AdvertisementManager.queryShakeAd sends. Success
 * and failure are both only written to the debug log, and nothing is passed back to the manager.
 */
package com.talletia.iptvclient.android.common.util;

import android.util.Log;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

class AdQueryListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final AdvertisementManager owner;

    AdQueryListener(AdvertisementManager advertisementManager) {
        this.owner = advertisementManager;
    }

    /**
     * The response body is logged as it arrives and is not parsed or acted on here.
     */
    @Override
    public void onDataReturn(final String data) {
        // 广告系统回调接口
        Log.d("ShowAdvertisment", "arg1-->" + data);

    }

    @Override
    public void onFailReturn(int errorCode, String message) {
        LogEx.d("ShowAdvertisment", "arg1-->" + errorCode + ",arg2-->" + message);
    }
}
