/*
 * Handles the HTTP reply to a favourite add or delete request tagged with operateType. On
 * returncode "0" it sets the player view's favourite mark to match the operation, refreshes the
 * favourite view and posts OnlineSubscribeChangedEvent; other codes and transport failures are
 * only logged.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.subscribe.OnlineSubscribeChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class FavouriteUpdateListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final DetailMovieInfoFragment fragment;
    final String operateType;

    FavouriteUpdateListener(DetailMovieInfoFragment fragment, String operateType) {
        this.fragment = fragment;
        this.operateType = operateType;
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.d("DetailMovieInfoFragment", "onDataReturn s = " + data);
        try {
            // optString yields an empty string for a missing returncode, which counts as failure;
            // malformed JSON goes to the catch and only prints a stack trace.
            if ("0".equals(new JSONObject(data).optString("returncode"))) {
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

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("DetailMovieInfoFragment", "onFailReturn i = " + errorCode + "  s = " + errorMsg);
    }
}
