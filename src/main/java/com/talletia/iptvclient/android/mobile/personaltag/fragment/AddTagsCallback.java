package com.talletia.iptvclient.android.mobile.personaltag.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

/**
 * Add tags http callback
 */
class AddTagsCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    AddTagsCallback(PersonalizedTagFragment personalizedtagfragment) {
        fragment = personalizedtagfragment;
    }

    @Override
    public void onDataReturn(String s) {
        // Only logs. The fragment's state is not changed when the add succeeds.
        LogEx.d(PersonalizedTagFragment.TAG, " do add personalized tags ,onDataReturn : " + s);
    }

    @Override
    public void onFailReturn(int i, String s) {
        // Failure is only logged. There is no retry, and the fragment's state is not rolled back.
        LogEx.d(PersonalizedTagFragment.TAG, "do add personalized tags failed , returncode : " + i + " , errormsg : " + s);
    }

    final PersonalizedTagFragment fragment;
}
