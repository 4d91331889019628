package com.video.androidsdk.service.prevue;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Programme guide: the current programme of channels, a channel's programmes by day and a
 * programme's details with its play address.
 * Each request goes to the EPG server; the listener gets the return code, the error message
 * and the server's answer on the main looper.
 */
public class SDKPrevueMgr {

    private static final String TAG = "SDKPrevueMgr";

    public interface OnCurrentPrevueReturnListener {
        void onCurrentPrevueReturn(String returncode, String errormsg, String data);
    }

    public interface OnPrevueDetailWithUrlReturnListener {
        void onPrevueDetailWithUrlReturn(String returncode, String errormsg, String data);
    }

    public interface OnPrevueListReturnListener {
        void onPrevueListReturn(String returncode, String errormsg, String data);
    }

    public void getCurrentPrevue(Map<String, String> params, OnCurrentPrevueReturnListener listener) {
        LogEx.d(TAG, "getCurrentPrevue");
        ServiceRequest.send("sdk_getcurrentprevue.jsp", params,
                new PrevueRequestCallback(PrevueRequestCallback.CURRENT_PREVUE, listener));
    }

    public void getPrevueDetailWithUrl(Map<String, String> params, OnPrevueDetailWithUrlReturnListener listener) {
        LogEx.d(TAG, "getPrevueDetailWithUrl");
        ServiceRequest.send("sdk_getprevuedetailwithurl.jsp", params,
                new PrevueRequestCallback(PrevueRequestCallback.PREVUE_DETAIL_WITH_URL, listener));
    }

    public void getPrevueList(Map<String, String> params, OnPrevueListReturnListener listener) {
        LogEx.d(TAG, "getPrevueList");
        ServiceRequest.send("sdk_getprevuelist.jsp", params,
                new PrevueRequestCallback(PrevueRequestCallback.PREVUE_LIST, listener));
    }
}
