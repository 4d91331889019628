package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.ProgramDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills vodDetails from the VOD list response, then schedules vodMatcher.
 */
class VodInfoListListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final HomeTrendingNowFragment owner;

    VodInfoListListener(HomeTrendingNowFragment paramHomeTrendingNowFragment) {
        this.owner = paramHomeTrendingNowFragment;
    }

    /**
     * A failed request only logs. vodMatcher is not submitted, so no remark changes.
     */
    public void onFailReturn(int paramInt, String paramString) {
        LogEx.d("HomeTrendingNowFragment", "sdkQueryVideoListInfo  onFailReturn,arg0= " + paramString + " ,arg1=" + paramInt);
    }

    public void onDataReturn(String paramString) {
        try {
            LogEx.d("HomeTrendingNowFragment", " getVODListBaseInfo :" + paramString);
            JSONObject localObject = new JSONObject(paramString);
            // getString throws when "returncode" is absent. That is caught below, and the code
            // still reaches the submit.
            if (localObject.getString("returncode").equals("0")) {
                if (this.owner.programDetails == null) {
                    this.owner.programDetails = new ArrayList();
                } else {
                    this.owner.programDetails.clear();
                }
                JSONArray localJSONArray = localObject.optJSONArray("data");
                for (int i = 0; i < localJSONArray.length(); i++) {
                    ProgramDetail localServiceCurrentPlay = new ProgramDetail(localJSONArray.getJSONObject(i));
                    this.owner.programDetails.add(localServiceCurrentPlay);
                }
            } else {
                LogEx.d("HomeTrendingNowFragment", " getVODListBaseInfo :" + localObject.getString("errormsg"));
            }
        } catch (Exception e) {
            LogEx.d("HomeTrendingNowFragment", "getVODListBaseInfo exception = " + e.getMessage());
        }
        // Submitted after success, an error code or a parse error alike. With an unchanged list,
        // the previous details are applied again.
        this.owner.executor.submit(this.owner.vodInfoMatcher);
    }
}
