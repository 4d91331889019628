/*
 * Adapts SDKNetHTTPRequest results to a FaceCallback, passing the response text to onSuccess and
 * the SDK's error code and message to onFailure unchanged.
 */
package com.talletia.iptvclient.android.common.util;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

class ReturnListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener{
    final FaceUtil faceUtil;
    final FaceUtil.FaceCallback callback;

    ReturnListener(FaceUtil a_faceUtil, FaceUtil.FaceCallback a_callback){
        faceUtil = a_faceUtil;
        this.callback = a_callback;
    }
    @Override
    public void onDataReturn(String data) {
        callback.onSuccess(data);
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        callback.onFailure(errorCode, errorMsg);
    }
}
