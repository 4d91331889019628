package com.talletia.iptvclient.android.mobile;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.ad.SDKAdAPI;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.GuideLayout;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.player.AdXmlParser;
import com.talletia.iptvclient.android.common.player.PlayerActivity;
import com.talletia.iptvclient.android.common.player.model.AdsResult;
import com.talletia.iptvclient.android.common.player.model.MiddleAdCallback;

import org.json.JSONObject;

/**
 * The start-up ad over the main screen: the ad server's "splash" slot, read and resolved to its
 * image as the player does with its adverts (the ad XML, then the ad's URL by adid). An image ad
 * puts the guide layout on top; no ad leaves the main screen as it is.
 */
class StartAdListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final MainActivity activity;
    /** False for the ad server's answer, true for the answer of the ad's URL query. */
    final boolean urlQuery;

    StartAdListener(MainActivity activity, boolean urlQuery) {
        this.activity = activity;
        this.urlQuery = urlQuery;
    }

    static void query(MainActivity activity) {
        if (TextUtils.isEmpty(SDKMgr.getServerAddress())) {
            return;
        }
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setParam("type", "splash");
        request.startRequest(SDKMgr.getServerAddress() + SDKAdAPI.ADS_PATH, "GET", new StartAdListener(activity, false));
    }

    @Override
    public void onDataReturn(String data) {
        if (TextUtils.isEmpty(data) || this.activity.isFinishing()) {
            return;
        }
        if (!urlQuery) {
            for (MiddleAdCallback ad : ((AdsResult) new AdXmlParser().parseXML(data)).getForwardAds()) {
                if ("image".equals(ad.getType())) {
                    SDKNetHTTPRequest request = new SDKNetHTTPRequest();
                    request.setHeader("Cookie", CookieHelper.getCookie());
                    request.setParam("adid", ad.getAdId());
                    request.startRequest(ServiceRequest.getPageUrl(PlayerActivity.AD_URL_PAGE), "GET",
                            new StartAdListener(this.activity, true));
                    return;
                }
            }
            return;
        }
        JSONObject top;
        try {
            top = new JSONObject(data);
        } catch (Exception e) {
            LogEx.d("MainActivity", "bad start-up ad " + e);
            return;
        }
        String image = top.optJSONArray("url") == null ? null : top.optJSONArray("url").optString(0);
        if (!"0".equals(top.optString("returncode")) || TextUtils.isEmpty(image)) {
            return;
        }
        GuideLayout guide = new GuideLayout(this.activity, null);
        this.activity.addContentView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        guide.showAd(image);
    }

    @Override
    public void onFailReturn(int errorCode, String message) {
        LogEx.d("MainActivity", "start-up ad query failed " + errorCode + " " + message);
    }
}
