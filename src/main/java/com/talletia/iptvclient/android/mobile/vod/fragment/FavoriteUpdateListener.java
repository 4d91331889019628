/*
 * Handles the HTTP reply to a favorite add or remove request. The action given at construction
 * sets the direction: "0" means a delete and any other value means an add. On a "0" return code it
 * sets the tab bar's favorite flag, refreshes the favorite view and posts
 * OnlineSubscribeChangedEvent. Other codes and transport failures are only logged.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.subscribe.OnlineSubscribeChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class FavoriteUpdateListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    private final DetailSeriesInfoFragment fragment;
    private final String action ;

    FavoriteUpdateListener(DetailSeriesInfoFragment fragment, String action) {
        this.fragment = fragment;
        this.action = action ;
    }

    @Override
    public void onDataReturn(String result) {
        LogEx.d("DetailSeriesInfoFragment","onDataReturn s = " + result);
        try {
            JSONObject jobj =  new JSONObject(result) ;
            // optString yields an empty string when "returncode" is absent, so a reply without it
            // counts as a failure and does not throw.
            String returnCode =  jobj.optString("returncode");
            if ("0".equals(returnCode)) {
                if ("0".equals(action)) {
                    LogEx.d("DetailSeriesInfoFragment","mDelete success");
                    fragment.tabBar.setFavorite(false);
                } else {
                    LogEx.d("DetailSeriesInfoFragment","add success");
                    fragment.tabBar.setFavorite(true);
                }
                fragment.updateFavoriteView();
                EventBus.getDefault().post(new OnlineSubscribeChangedEvent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailReturn(int i, String s) {
        LogEx.d("DetailSeriesInfoFragment","onFailReturn i = " + i + "  s = " + s);
    }
}
