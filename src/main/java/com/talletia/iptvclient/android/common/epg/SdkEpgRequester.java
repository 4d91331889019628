/*
 * EpgRequester that begins each request by asking the SDK for the EPG local time, handing this
 * requester, the callback and every request argument to a listener object, with a separate
 * listener class for each overload.
 */
package com.talletia.iptvclient.android.common.epg;

import com.video.androidsdk.service.comm.SDKUtil4CELLC;

import java.util.Map;

public class SdkEpgRequester implements EpgApi.EpgRequester {
    static final String TAG = SdkEpgRequester.class.getName();
    @Override
    public void request(final String method, final String path, final int requestMethod, final String query, final String json, final EpgApi.JsonCallback callback) {
        new SDKUtil4CELLC().getEPGLocalTime(new EpgRequestTimeListener(this, callback, json, query, method, path));
    }

    /**
     * Joins a map into key=value pairs separated by &, skipping entries whose key or value is null
     * and applying no encoding; order follows the map's key iteration, so {a=1, b=null, c=3} gives
     * a=1&c=3 and a null map gives an empty string.
     */
    final String buildQuery(Map<String, String> query) {
        StringBuilder sb = new StringBuilder();
        if (query == null) {
            return "";
        }
        boolean isFirst = true;
        for (String key : query.keySet()) {
            if (key != null && query.get(key) != null) {
                if (!isFirst) {
                    sb.append("&");
                } else {
                    isFirst = false;
                }
                sb.append(key).append("=").append(query.get(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void request(final String method, final String path, final int requestMethod, final String query, final EpgApi.JsonCallback callback, final String json) {
        // The swapped listener takes its arguments in the order method, path, query, json rather
        // than json first.
        new SDKUtil4CELLC().getEPGLocalTime(new EpgSwappedRequestTimeListener(this, callback, method, path, query, json));
    }
}
