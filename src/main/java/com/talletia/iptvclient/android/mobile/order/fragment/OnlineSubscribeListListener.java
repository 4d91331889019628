/*
 * Reply handler for the subscription list request: a returncode of "0" passes the data array to
 * showList. Any other code, an unparsable body or a transport failure calls showList(null), which
 * empties the list and shows the empty text.
 */
package com.talletia.iptvclient.android.mobile.order.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

class OnlineSubscribeListListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final OnlineSubscribeFragment fragment;

    OnlineSubscribeListListener(OnlineSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {
        try {
            JSONObject json = new JSONObject(data);
            if ("0".equals(json.optString("returncode"))) {
                fragment.showList(json.optJSONArray("data"));
                return;
            }
        } catch (Exception e) {
            // The parse error is only logged; control falls through to the empty list.
            LogEx.e(OnlineSubscribeFragment.TAG, e.getMessage());
        }
        fragment.showList(null);
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        fragment.showList(null);
    }
}
