package com.talletia.iptvclient.android.common.epg;

import org.json.JSONObject;

/**
 * The request of the swapped overload: the same request, answered on the callback's second path.
 */
class EpgSwappedRequestTimeListener extends EpgRequestTimeListener {

    EpgSwappedRequestTimeListener(SdkEpgRequester requester, EpgApi.JsonCallback callback, String method, String path, String query, String json) {
        super(requester, callback, json, query, method, path);
    }

    @SuppressWarnings("unchecked")
    @Override
    void deliverSuccess(JSONObject result) {
        callback.onSuccess2(result);
    }

    @Override
    void deliverError(String error) {
        callback.onError2(error);
    }
}
