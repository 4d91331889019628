/*
 * Handles the recommendation query reply by parsing the body as JSON and passing it to the
 * fragment's bindDataToView.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;

import org.json.JSONObject;

class RecommendListReturnListener implements SDKVodMgr.OnVodListReturnListener {
    final FullScreenRecommendList fragment;

    RecommendListReturnListener(FullScreenRecommendList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVodListReturn(String returnCode, String errorMsg, String data) {
        if (TextUtils.equals(returnCode, "0")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                LogEx.d("DetailRecommendProgramFragment", "sdkQueryRecommentByEpg:" + jsonObject.toString());
                fragment.bindDataToView(jsonObject);
            } catch (Exception e) {
                LogEx.d("DetailRecommendProgramFragment", "sdkQueryRecommentByEpg  exception = " + e.getMessage());
            }
        }
        // Reached on success, on a non-"0" code and after a caught exception alike, so loading is
        // cleared once a reply arrives whatever its outcome.
        fragment.loading = false;
        fragment.updateListVisibility();
    }
}
