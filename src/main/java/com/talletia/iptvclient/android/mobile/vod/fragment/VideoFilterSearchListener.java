/*
 * Handles the VOD search response for the filter screen's column filter. On returncode "0" the
 * data is parsed and passed to parseColumnData, but only while columnCode is non-empty. Any other
 * returncode shows emptyView. Parse errors are only logged and leave emptyView as it was.
 * finishLoading runs after every response.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;
import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;

import org.json.JSONObject;

/**
 * 筛选数据回调
 */
class VideoFilterSearchListener implements SDKVodMgr.OnVodSearchListReturnListener {
    private final VideoFilterFragment filterFragment;

    VideoFilterSearchListener(VideoFilterFragment fragment) {
        filterFragment = fragment;
    }

    @Override
    public void onVodSearchListReturn(String returncode, String errormsg, String data) {
        LogEx.d(VideoFilterFragment.TAG, "returncode : " + returncode + ",errormsg : " + errormsg + ",data : " + data);
        if (TextUtils.equals(returncode, "0")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // An empty columnCode drops a successful response without changing the list.
                if (!TextUtils.isEmpty(filterFragment.columnCode)) {
                    filterFragment.parseColumnData(jsonObject);
                }
            } catch (Exception e) {
                LogEx.d(VideoFilterFragment.TAG, "sdkQueryVideoByColumnCode exception = " + e.getMessage());
            }
        } else {
            //请求失败
            filterFragment.emptyView.setVisibility(View.VISIBLE);
        }
        filterFragment.finishLoading();
    }
}
