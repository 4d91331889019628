/*
 * Receives the result of an add-tags HTTP request and only logs it under the fragment's log tag:
 * the raw response body on success, or the error code and message on failure, without changing any
 * fragment state.
 */
package com.talletia.iptvclient.android.mobile.personaltag.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

/**
 * Add tags http callback
 */
class AddTagsCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    AddTagsCallback(PersonalizedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.d(PersonalizedTagFragment.TAG, " do add personalized tags ,onDataReturn : " + data);
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d(PersonalizedTagFragment.TAG, "do add personalized tags failed , returncode : " + errorCode + " , errormsg : " + errorMsg);
    }

    final PersonalizedTagFragment fragment;
}
