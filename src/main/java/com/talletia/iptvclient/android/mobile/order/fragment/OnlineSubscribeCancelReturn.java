/*
 * Reply handler for the subscription cancel request. A returncode of "0" posts
 * OnlineSubscribeChangedEvent on the default EventBus and reloads the fragment's list. A server
 * error, a body that is not JSON or a transport failure only shows a toast and leaves the list as
 * it was.
 */
package com.talletia.iptvclient.android.mobile.order.fragment;

import com.talletia.iptvclient.android.common.eventbus.subscribe.OnlineSubscribeChangedEvent;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/** A cancelled subscription: the list reloads and other pages hear of the change. */
class OnlineSubscribeCancelReturn implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final OnlineSubscribeFragment fragment;

    OnlineSubscribeCancelReturn(OnlineSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // optString gives "0" for both a string and a numeric zero, so either form counts as
            // success.
            if ("0".equals(json.optString("returncode"))) {
                EventBus.getDefault().post(new OnlineSubscribeChangedEvent());
                fragment.loadSubscriptions();
                return;
            }
            // The server's errormsg is shown as is; it is "" when the key is missing.
            ToastHelper.getInstance().show(json.optString("errormsg"));
        } catch (Exception e) {
            // Covers a body that fails to parse; the toast shows the parser's message.
            ToastHelper.getInstance().show(e.getMessage());
        }
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        ToastHelper.getInstance().show(errorMsg);
    }
}
