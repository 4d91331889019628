/*
 * Adapter that lets a GenericCallback receive results from an EpgRequester by handing itself to
 * the requester as the JsonCallback and relaying each of the four callbacks to the same-named
 * method of the wrapped callback.
 */
package com.talletia.iptvclient.android.common.epg;

import org.json.JSONObject;

public class EpgRequestForwarder implements EpgApi.JsonCallback<JSONObject>{


    EpgApi.GenericCallback callback;
    EpgApi.EpgRequester requester;

    public EpgRequestForwarder(EpgApi.GenericCallback callback, EpgApi.EpgRequester requester) {
        this.callback = callback;
        this.requester = requester;
    }


    /**
     * Arguments go to the requester in the order received, with this forwarder as the callback.
     */
    public void requestEpg(String method, String path, int requestMethod, String query, String json) {
        requester.request(method, path, requestMethod, query, json, this);
    }

    /**
     * Same as requestEpg, but calls the requester overload that takes the callback before the
     * final string.
     */
    public void requestEpgSwapped(String method, String path, int requestMethod, String query, String json) {
        requester.request(method, path, requestMethod, query, this, json);
    }

    @Override
    public void onSuccess(JSONObject result) {
        callback.onSuccess(result);
    }

    @Override
    public void onError(String err) {
        callback.onError(err);
    }

    @Override
    public void onSuccess2(JSONObject result) {
        callback.onSuccess2(result);
    }

    @Override
    public void onError2(String err) {
        callback.onError2(err);
    }
}
