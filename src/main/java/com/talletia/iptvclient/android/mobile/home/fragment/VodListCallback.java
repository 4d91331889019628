/*
 * Receives a VOD list page for HomeMoreFragment and hands the parsed JSON to handleVodListResponse
 * when the return code is "0". It then hides loading and resets the loading flag, whether the code
 * was "0" or not and whether parsing succeeded or failed.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;

import org.json.JSONObject;

class VodListCallback implements SDKVodMgr.OnVodListReturnListener {

    final HomeMoreFragment fragment;

    VodListCallback(HomeMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVodListReturn(String returnCode, String errorMsg, String data) {
        LogEx.d(fragment.logTag, "getVodList data : " + data);
        // Any other return code skips parsing, and only the cleanup below runs.
        if (TextUtils.equals(returnCode, "0")) {
            try {
                JSONObject object = new JSONObject(data);
                HomeMoreFragment.handleVodListResponse(fragment, object);
            } catch (Exception e) {
                // Parse or handling errors are only logged; the fragment keeps whatever page data
                // it already had.
                LogEx.e(fragment.logTag, e.getMessage());
            }
        }
        fragment.hideLoading();
        fragment.loading = false;
    }
}
