package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.subscribe.OnlineSubscribeChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the reply to a favourite add or delete request. operateType decides which state the
 * player view is set to.
 */
class FavouriteUpdateListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final DetailMovieInfoFragment fragment;
    final String operateType;

    FavouriteUpdateListener(DetailMovieInfoFragment fragment, String str) {
        this.fragment = fragment;
        this.operateType = str;
    }

    @Override
    public void onDataReturn(String str) {
        LogEx.d("DetailMovieInfoFragment", "onDataReturn s = " + str);
        try {
            // optString gives "" for a missing code, so a reply without "returncode" changes
            // nothing. No view update, no event and no toast follow.
            if ("0".equals(new JSONObject(str).optString("returncode"))) {
                // "0" marks a delete request, anything else an add
                if ("0".equals(this.operateType)) {
                    LogEx.d("DetailMovieInfoFragment", "mDelete success");
                    this.fragment.playerView.setFavourite(false);
                } else {
                    LogEx.d("DetailMovieInfoFragment", "add success");
                    this.fragment.playerView.setFavourite(true);
                }
                this.fragment.refreshFavouriteView();
                EventBus.getDefault().post(new OnlineSubscribeChangedEvent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failure is only logged. The favourite state is left as it was.
     */
    @Override
    public void onFailReturn(int i, String str) {
        LogEx.d("DetailMovieInfoFragment", "onFailReturn i = " + i + "  s = " + str);
    }
}
