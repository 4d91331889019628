/*
 * Handles the VOD base-info HTTP reply for the home trending-now fragment. It fills programDetails
 * with one ProgramDetail per entry of the reply's data array. Every reply that reaches
 * onDataReturn ends by queuing vodInfoMatcher on the fragment's executor. An HTTP failure only
 * logs, so the matcher is not run for it.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.ProgramDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class VodInfoListListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final HomeTrendingNowFragment owner;

    VodInfoListListener(HomeTrendingNowFragment fragment) {
        this.owner = fragment;
    }

    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("HomeTrendingNowFragment", "sdkQueryVideoListInfo  onFailReturn,arg0= " + errorMsg + " ,arg1=" + errorCode);
    }

    public void onDataReturn(String data) {
        try {
            LogEx.d("HomeTrendingNowFragment", " getVODListBaseInfo :" + data);
            JSONObject response = new JSONObject(data);
            // A missing returncode makes getString throw. The catch below logs it like any other
            // parse error.
            if (response.getString("returncode").equals("0")) {
                // Only a "0" reply touches the list. An error reply keeps the earlier details.
                if (this.owner.programDetails == null) {
                    this.owner.programDetails = new ArrayList();
                } else {
                    this.owner.programDetails.clear();
                }
                JSONArray items = response.optJSONArray("data");
                for (int i = 0; i < items.length(); i++) {
                    ProgramDetail detail = new ProgramDetail(items.getJSONObject(i));
                    this.owner.programDetails.add(detail);
                }
            } else {
                LogEx.d("HomeTrendingNowFragment", " getVODListBaseInfo :" + response.getString("errormsg"));
            }
        } catch (Exception e) {
            LogEx.d("HomeTrendingNowFragment", "getVODListBaseInfo exception = " + e.getMessage());
        }
        // Queued after success, an error code or an exception, so the matcher also runs on stale
        // or partial details.
        this.owner.executor.submit(this.owner.vodInfoMatcher);
    }
}
