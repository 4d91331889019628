package com.video.androidsdk.service.recommend;

import android.text.TextUtils;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Recommendations of the recommend server: the programmes users like the user watched.
 * The listener gets the return code, the error message and the server's answer on the main looper.
 */
public class SDKRecommendMgr {

    private static final String TAG = "SDKRecommendMgr";

    private String serverDomain;

    public interface OnCollaborateRankListReturnListener {
        void onCollaborateRankListReturn(String returncode, String errormsg, String data);
    }

    /** The recommend server, e.g. "http://host:port"; its pages are under "/recommend/". */
    public void setServerDomain(String domain) {
        this.serverDomain = domain;
    }

    private String getUrl(String page) {
        if (TextUtils.isEmpty(serverDomain)) {
            return ServiceRequest.getPageUrl(page);
        }
        String domain = serverDomain;
        while (domain.endsWith("/")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        return domain + "/recommend/" + page;
    }

    public void getCollaborateRankList(Map<String, String> params, OnCollaborateRankListReturnListener listener) {
        LogEx.d(TAG, "getCollaborateRankList");
        ServiceRequest.sendTo(getUrl("sdk_getcollaborateranklist.jsp"), params,
                new RecommendRequestCallback(RecommendRequestCallback.COLLABORATE_RANK_LIST, listener));
    }
}
