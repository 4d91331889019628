/*
 * Sends one EPG HTTP request once the local-time lookup returns, and routes the outcome to a
 * JsonCallback. The constructor only captures the request parts. onEPGLocalTimeReturn runs first
 * and passes this object as the HTTP listener, so onDataReturn or onFailReturn follow. Every
 * result goes through deliverSuccess or deliverError, which EpgSwappedRequestTimeListener
 * overrides to answer on the callback's second path.
 */
package com.talletia.iptvclient.android.common.epg;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.comm.SDKUtil4CELLC;
import com.video.androidsdk.service.comm.ServiceRequest;

import org.json.JSONObject;

/**
 * Once the EPG local time has come back, sends the EPG request (the page path/method with the
 * query; json as POST body, else GET) and hands the JSON answer to the callback's first path.
 */
class EpgRequestTimeListener implements SDKUtil4CELLC.OnEPGLocalTimeReturnListener, SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final SdkEpgRequester requester;
    final EpgApi.JsonCallback callback;
    final String json;
    final String query;
    final String method;
    final String path;

    EpgRequestTimeListener(SdkEpgRequester requester, EpgApi.JsonCallback callback, String json, String query, String method, String path) {
        this.requester = requester;
        this.callback = callback;
        this.json = json;
        this.query = query;
        this.method = method;
        this.path = path;
    }

    @Override
    public void onEPGLocalTimeReturn(String returncode, String errormsg, String localTime) {
        // Any return code other than exactly "0", null included, stops here: no HTTP request is
        // made and only the error message reaches the callback.
        if (!"0".equals(returncode)) {
            LogEx.w(SdkEpgRequester.TAG, "getEPGLocalTime failed " + returncode + " " + errormsg);
            deliverError(errormsg);
            return;
        }
        // For example, path "epg" and method "list" give page "epg/list"; a null or empty path
        // gives just "list".
        String page = TextUtils.isEmpty(path) ? method : path + "/" + method;
        String url = ServiceRequest.getPageUrl(page);
        if (!TextUtils.isEmpty(query)) {
            url = url + "?" + query;
        }
        LogEx.d(SdkEpgRequester.TAG, "request " + url + " at " + localTime);
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        String session = SDKLoginMgr.getInstance().getHTTPSessionID();
        if (!TextUtils.isEmpty(session)) {
            request.setHeader("Cookie", "JSESSIONID=" + session);
        }
        // A non-empty json decides the verb: POST with a JSON content type and body, otherwise GET
        // carrying only the query string.
        if (!TextUtils.isEmpty(json)) {
            request.setHeader("Content-Type", "application/json");
            request.setBody(json);
            request.startRequest(url, "POST", this);
        } else {
            request.startRequest(url, "GET", this);
        }
    }

    @Override
    public void onDataReturn(String data) {
        // Any exception while parsing, such as text that is not a JSON object, is reported as "bad
        // answer" instead of being thrown.
        try {
            deliverSuccess(new JSONObject(data));
        } catch (Exception e) {
            LogEx.w(SdkEpgRequester.TAG, "bad answer " + e.getMessage());
            deliverError("bad answer");
        }
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        // For example, code 404 with message "Not Found" reaches the callback as "404 Not Found".
        deliverError(errorCode + " " + errorMsg);
    }

    @SuppressWarnings("unchecked")
    void deliverSuccess(JSONObject result) {
        callback.onSuccess(result);
    }

    void deliverError(String error) {
        callback.onError(error);
    }
}
