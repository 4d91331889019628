package com.video.androidsdk.service.play;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Play addresses of a content in each of its definitions.
 * Each request goes to the EPG server; the listener gets the return code, the error message
 * and the server's answer on the main looper.
 */
public class SDKPlayMgr {

    private static final String TAG = "SDKPlayMgr";

    public interface OnMultiDefinitionUrlReturnListener {
        void onMultiDefinitionUrlReturn(String returncode, String errormsg, String data);
    }

    public void getMultiDefinitionUrl(Map<String, String> params, OnMultiDefinitionUrlReturnListener listener) {
        LogEx.d(TAG, "getMultiDefinitionUrl");
        ServiceRequest.send("sdk_getmultidefinitionurl.jsp", params,
                new PlayRequestCallback(PlayRequestCallback.MULTI_DEFINITION_URL, listener));
    }
}
