/*
 * Handles the VOD base-info HTTP reply for the more fragment. It fills columnItems with one
 * ProgramDetail per entry of the reply's data array. Every reply that reaches onDataReturn ends by
 * queuing the fragment's retryTask on its executor. An HTTP failure only logs and queues nothing.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.ProgramDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class MoreVodInfoListListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final HomeTrendingNowMoreFragment owner;

    MoreVodInfoListListener(HomeTrendingNowMoreFragment fragment) {
        this.owner = fragment;
    }

    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("HomeTrendingNowMoreFragment", "sdkQueryVideoListInfo  onFailReturn,arg0= " + errorMsg + " ,arg1=" + errorCode);
    }

    public void onDataReturn(String data) {
        try {
            LogEx.d("HomeTrendingNowMoreFragment", " getVODListBaseInfo :" + data);
            JSONObject response = new JSONObject(data);
            // getString throws if returncode is missing. That lands in the catch and is logged
            // like any other parse error.
            if (response.getString("returncode").equals("0")) {
                // Only a "0" reply touches the list. An error reply keeps the previous
                // columnItems.
                if (this.owner.columnItems == null) {
                    this.owner.columnItems = new ArrayList();
                } else {
                    this.owner.columnItems.clear();
                }
                JSONArray items = response.optJSONArray("data");
                for (int i = 0; i < items.length(); i++) {
                    ProgramDetail detail = new ProgramDetail(items.getJSONObject(i));
                    this.owner.columnItems.add(detail);
                }
            } else {
                LogEx.d("HomeTrendingNowMoreFragment", " getVODListBaseInfo :" + response.getString("errormsg"));
            }
        } catch (Exception e) {
            LogEx.d("HomeTrendingNowMoreFragment", "getVODListBaseInfo exception = " + e.getMessage());
        }
        // Queued after success, an error code or an exception alike.
        this.owner.executor.submit(this.owner.retryTask);
    }

}
