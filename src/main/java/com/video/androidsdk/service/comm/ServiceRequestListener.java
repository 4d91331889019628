/*
 * Adapts the HTTP layer's two outcomes to the single Callback shape. A received body is classified
 * by ServiceRequest.parse and passed on whole, and a failure becomes its error code as a string
 * with an empty body.
 */
package com.video.androidsdk.service.comm;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

/**
 * Turns the HTTP answer of a service request into (returncode, errormsg, answer).
 */
class ServiceRequestListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final String url;
    final ServiceRequest.Callback callback;

    ServiceRequestListener(String url, ServiceRequest.Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onDataReturn(String data) {
        // parse only extracts the code and message; the body itself is passed on unaltered as
        // data.
        String[] result = ServiceRequest.parse(data);
        LogEx.d("ServiceRequest", url + " returncode=" + result[0]);
        if (callback != null) {
            callback.onReturn(result[0], result[1], data);
        }
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        // The url is kept only for these log lines, so a failure can be traced to its page.
        LogEx.w("ServiceRequest", url + " failed " + errorCode + " " + errorMsg);
        if (callback != null) {
            // A null message becomes "", so callbacks get non-null strings on failure.
            callback.onReturn(String.valueOf(errorCode), errorMsg == null ? "" : errorMsg, "");
        }
    }
}
