/*
 * Sends each video-on-demand query to its own server page through ServiceRequest.send. Each method
 * wraps the caller's listener in a VodRequestCallback tagged with the matching kind, so the answer
 * reaches that listener's method. The params map goes to the server exactly as the caller built
 * it: no method here checks, copies or adds keys. The result therefore depends on the keys each
 * page expects, which the caller must supply. Nothing is kept between calls, so the methods can be
 * called in any order. Several requests may be outstanding at once, each with its own callback
 * object.
 */
package com.video.androidsdk.service.vod;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Video on demand: lists of a column, searches with filters, details with play addresses, series
 * heads and episodes.
 * Each request goes to the EPG server; the listener gets the return code, the error message
 * and the server's answer on the main looper.
 */
public class SDKVodMgr {

    private static final String TAG = "SDKVodMgr";

    public interface OnVodListReturnListener {
        void onVodListReturn(String returncode, String errormsg, String data);
    }

    public interface OnVodSearchListReturnListener {
        void onVodSearchListReturn(String returncode, String errormsg, String data);
    }

    public interface OnVodDetailWithUrlReturnListener {
        void onVodDetailWithUrlReturn(String returncode, String errormsg, String data);
    }

    public interface OnSeriesHeadInfoReturnListener {
        void onSeriesHeadInfoReturn(String returncode, String errormsg, String data);
    }

    public interface OnSeriesChildListReturnListener {
        void onSeriesChildListReturn(String returncode, String errormsg, String data);
    }

    /**
     * The page name and the callback kind travel together. Pairing a page with another method's
     * kind would make VodRequestCallback cast this listener to the wrong interface.
     */
    public void getVodList(Map<String, String> params, OnVodListReturnListener listener) {
        LogEx.d(TAG, "getVodList");
        ServiceRequest.send("sdk_getvodlist.jsp", params,
                new VodRequestCallback(VodRequestCallback.VOD_LIST, listener));
    }

    /**
     * Same path as getVodList; only the page and the callback kind differ.
     */
    public void getVodSearchList(Map<String, String> params, OnVodSearchListReturnListener listener) {
        LogEx.d(TAG, "getVodSearchList");
        ServiceRequest.send("sdk_getvodsearchlist.jsp", params,
                new VodRequestCallback(VodRequestCallback.VOD_SEARCH_LIST, listener));
    }

    /**
     * The detail page's answer is handed to the listener unparsed, as the data string.
     */
    public void getVodDetailWithUrl(Map<String, String> params, OnVodDetailWithUrlReturnListener listener) {
        LogEx.d(TAG, "getVodDetailWithUrl");
        ServiceRequest.send("sdk_getvoddetailwithurl.jsp", params,
                new VodRequestCallback(VodRequestCallback.VOD_DETAIL_WITH_URL, listener));
    }

    public void getSeriesHeadInfo(Map<String, String> params, OnSeriesHeadInfoReturnListener listener) {
        LogEx.d(TAG, "getSeriesHeadInfo");
        ServiceRequest.send("sdk_getseriesheadinfo.jsp", params,
                new VodRequestCallback(VodRequestCallback.SERIES_HEAD_INFO, listener));
    }

    /**
     * Episodes of a series go to their own page, separate from the series head info.
     */
    public void getSeriesChildList(Map<String, String> params, OnSeriesChildListReturnListener listener) {
        LogEx.d(TAG, "getSeriesChildList");
        ServiceRequest.send("sdk_getserieschildlist.jsp", params,
                new VodRequestCallback(VodRequestCallback.SERIES_CHILD_LIST, listener));
    }
}
