/*
 * Parses the subscription list reply with Gson into the fragment's subscribeBean and redraws the
 * view.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.google.gson.Gson;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.SubscribeListBean;

class SubscribeListReturnListener implements SDKVodMgr.OnVodListReturnListener {
    final NewVodSubscribeFragment fragment;

    SubscribeListReturnListener(NewVodSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVodListReturn(String returnCode, String errorMsg, String data) {
        LogEx.d("NewVodSubscribeFragment", " returncode : " + returnCode + ", errormsg : " + errorMsg + " , data : " + data);

        Gson gson = new Gson();
        // The body is parsed whatever returnCode says, and the new bean replaces the old one; Gson
        // gives null for a null body, which makes item taps return early.
        fragment.subscribeBean = gson.fromJson(data, SubscribeListBean.class);
        fragment.refreshView();
    }
}
