/*
 * Handles the HTTP reply of the douban top-list query for the filter screen. The reply is parsed
 * as JSON and passed to parseDoubanResult only while the fragment's columnCode is non-empty. Parse
 * errors are only logged. finishLoading runs after every failure and every reply, so the loading
 * state ends either way.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

/**
 * 豆瓣榜单数据回调
 */
class VideoFilterTopDoubanListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    private final VideoFilterFragment filterFragment;

    VideoFilterTopDoubanListener(VideoFilterFragment fragment) {
        filterFragment = fragment;
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d(VideoFilterFragment.TAG, "sdkQueryTopDoubanList  onFailReturn,arg0= " + errorMsg + " ,arg1=" + errorCode);
        filterFragment.finishLoading();
    }

    @Override
    public void onDataReturn(String data) {
        try {
            JSONObject object = new JSONObject(data);
            // An empty columnCode discards the reply but still lets the load finish below.
            if (!TextUtils.isEmpty(filterFragment.columnCode)) {
                LogEx.d(VideoFilterFragment.TAG, "sdkQueryTopDoubanList onDataReturn : object " + object.toString());
                filterFragment.parseDoubanResult(object);
            }
        } catch (Exception e) {
            LogEx.d(VideoFilterFragment.TAG, "sdkQueryTopDoubanList exception = " + e.getMessage());
        }
        filterFragment.finishLoading();
    }
}
