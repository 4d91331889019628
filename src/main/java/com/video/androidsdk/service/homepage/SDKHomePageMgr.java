/*
 * Sends home page requests: each public method logs its name, then hands the caller's parameter
 * map, a fixed page name and a new HomePageRequestCallback to ServiceRequest.send. No state is
 * kept between calls, so the methods may be called in any order and several requests may be open
 * at once. Each answer reaches only the listener of its own call.
 */
package com.video.androidsdk.service.homepage;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Home page contents: banners and recommended channels, VODs and catch-up programmes.
 * Each request goes to the EPG server; the listener gets the return code, the error message
 * and the server's answer on the main looper.
 */
public class SDKHomePageMgr {

    private static final String TAG = "SDKHomePageMgr";

    public interface OnHomeBannerReturnListener {
        void onHomeBannerReturn(String returncode, String errormsg, String data);
    }

    public interface OnRecommendChannelListReturnListener {
        void onRecommendChannelListReturn(String returncode, String errormsg, String data);
    }

    public interface OnRecommendVodListReturnListener {
        void onRecommendVodListReturn(String returncode, String errormsg, String data);
    }

    public interface OnRecommendTvodListReturnListener {
        void onRecommendTvodListReturn(String returncode, String errormsg, String data);
    }

    /**
     * The params map goes to ServiceRequest.send as given; this class does not check it.
     */
    public void getHomeBanner(Map<String, String> params, OnHomeBannerReturnListener listener) {
        LogEx.d(TAG, "getHomeBanner");
        // The kind code given to the callback must stay paired with the listener type, since the
        // callback casts the listener by that code.
        ServiceRequest.send("sdk_gethomebanner.jsp", params,
                new HomePageRequestCallback(HomePageRequestCallback.HOME_BANNER, listener));
    }

    public void getRecommendChannelList(Map<String, String> params, OnRecommendChannelListReturnListener listener) {
        LogEx.d(TAG, "getRecommendChannelList");
        ServiceRequest.send("sdk_getrecommendchannellist.jsp", params,
                new HomePageRequestCallback(HomePageRequestCallback.RECOMMEND_CHANNEL_LIST, listener));
    }

    public void getRecommendVodList(Map<String, String> params, OnRecommendVodListReturnListener listener) {
        LogEx.d(TAG, "getRecommendVodList");
        ServiceRequest.send("sdk_getrecommendvodlist.jsp", params,
                new HomePageRequestCallback(HomePageRequestCallback.RECOMMEND_VOD_LIST, listener));
    }

    /**
     * Catch-up list: same path as the other methods, with kind code 3.
     */
    public void getRecommendTvodList(Map<String, String> params, OnRecommendTvodListReturnListener listener) {
        LogEx.d(TAG, "getRecommendTvodList");
        ServiceRequest.send("sdk_getrecommendtvodlist.jsp", params,
                new HomePageRequestCallback(HomePageRequestCallback.RECOMMEND_TVOD_LIST, listener));
    }
}
