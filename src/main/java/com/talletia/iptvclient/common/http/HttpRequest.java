package com.talletia.iptvclient.common.http;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

/**
 * The app's HTTP request used by the play list pages: the SDK's request with shorter call names.
 */
public class HttpRequest extends SDKNetHTTPRequest {

    public void addHeader(String key, String value) {
        setHeader(key, value);
    }

    public void send(String url, String method, SDKNetHTTPRequest.IHTTPRequestReturnListener listener) {
        startRequest(url, method, listener);
    }

    public void request(String url, String method, SDKNetHTTPRequest.IHTTPRequestReturnListener listener) {
        startRequest(url, method, listener);
    }
}
