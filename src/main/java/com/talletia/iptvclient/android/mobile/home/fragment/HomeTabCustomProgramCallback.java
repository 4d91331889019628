/*
 * Receives a column's program page for HomeTabCustomFragment and passes the parsed JSON object to
 * handleResponse while a column code is set. It calls finishLoading on failure as well as after a
 * response.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

class HomeTabCustomProgramCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final HomeTabCustomFragment fragment;

    HomeTabCustomProgramCallback(HomeTabCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("HomeTabCustomFragment", "TAGProgram  onFailReturn,arg0= " + errorMsg + " ,arg1=" + errorCode);
        fragment.finishLoading();
    }

    @Override
    public void onDataReturn(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // If columnCode is empty when the response arrives, the response is parsed but then
            // discarded.
            if (!TextUtils.isEmpty(fragment.columnCode)) {
                LogEx.d("HomeTabCustomFragment", "TAGProgram onDataReturn : object " + object.toString());
                fragment.handleResponse(object);
            }
        } catch (Exception e) {
            LogEx.d("HomeTabCustomFragment", "TAGProgram onDataReturn exception = " + e.getMessage());
        }
        // This sits after the catch, so malformed JSON or an exception in handleResponse still
        // ends the loading state.
        fragment.finishLoading();
    }
}
