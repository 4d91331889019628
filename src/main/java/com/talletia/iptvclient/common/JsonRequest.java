package com.talletia.iptvclient.common;

import com.talletia.iptvclient.common.prevue.PrevueBatchManager;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import java.util.List;
import java.util.Map;

/**
 * Request of a batch prevue JSON page; the parsed header map (returncode, errormsg, itemcount)
 * goes to the listener.
 */
public class JsonRequest {
    public interface ResponseListener {
        void onResponse(int returnCode, String errorMsg, Map<String, Object> result);
    }

    final ResponseListener listener;

    public JsonRequest(ResponseListener listener) {
        this.listener = listener;
    }

    public void request(String url, String method) {
        new SDKNetHTTPRequest().startRequest(url, method, new PrevueRequestCallback(this));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> parseResponse(String response, List list) {
        return PrevueBatchManager.parseBatchResponse(response, (List<Map<String, Object>>) list);
    }
}
