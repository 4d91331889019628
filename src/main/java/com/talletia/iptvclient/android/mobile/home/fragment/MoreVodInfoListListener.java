package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.ProgramDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills columnItems from the VOD list response, then submits retryTask.
 */
class MoreVodInfoListListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final HomeTrendingNowMoreFragment owner;

    MoreVodInfoListListener(HomeTrendingNowMoreFragment paramHomeTrendingNowMoreFragment) {
        this.owner = paramHomeTrendingNowMoreFragment;
    }

    /**
     * A failed request only logs, and retryTask is not submitted.
     */
    public void onFailReturn(int paramInt, String paramString) {
        LogEx.d("HomeTrendingNowMoreFragment", "sdkQueryVideoListInfo  onFailReturn,arg0= " + paramString + " ,arg1=" + paramInt);
    }

    public void onDataReturn(String paramString) {
        try {
            LogEx.d("HomeTrendingNowMoreFragment", " getVODListBaseInfo :" + paramString);
            JSONObject localObject = new JSONObject(paramString);
            // A missing "returncode" throws and is caught. An error code leaves the previous
            // columnItems in place.
            if (localObject.getString("returncode").equals("0")) {
                if (this.owner.columnItems == null) {
                    this.owner.columnItems = new ArrayList();
                } else {
                    this.owner.columnItems.clear();
                }
                JSONArray localJSONArray = localObject.optJSONArray("data");
                for (int i = 0; i < localJSONArray.length(); i++) {
                    ProgramDetail localServiceCurrentPlay = new ProgramDetail(localJSONArray.getJSONObject(i));
                    this.owner.columnItems.add(localServiceCurrentPlay);
                }
            } else {
                LogEx.d("HomeTrendingNowMoreFragment", " getVODListBaseInfo :" + localObject.getString("errormsg"));
            }
        } catch (Exception e) {
            LogEx.d("HomeTrendingNowMoreFragment", "getVODListBaseInfo exception = " + e.getMessage());
        }
        // Submitted after success, an error code or a parse error alike.
        this.owner.executor.submit(this.owner.retryTask);
    }

}
