/*
 * Handles the HTTP reply for one mid-roll ("middle") ad request made by PlayerActivity. On a
 * return code of "0" it passes the first URL from the reply's "url" array to the AdUrlCallback.
 * Success, rejected replies, malformed JSON and network failures all go through
 * player.onMiddleAdResponse() and then compare player.middleAdResponseCount with adUrls.size(). On
 * the reply where they match, the main program starts, but only if the player's ad state holds no
 * forward ads.
 */
package com.talletia.iptvclient.android.common.player;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.player.ad.AdUrlCallback;
import com.talletia.iptvclient.android.common.util.ListUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MiddleAdUrlListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener{
    final PlayerActivity player;
    final AdUrlCallback listener;

    /**
     * Only the size of this list is read, as the number of replies expected before playback may
     * start.
     */
    final List adUrls;

    MiddleAdUrlListener(PlayerActivity player, AdUrlCallback listener, List adUrls) {
        this.player = player;
        this.listener = listener;
        this.adUrls = adUrls;
    }

    @Override
    public void onDataReturn(String strJson) {
        LogEx.d(PlayerActivity.TAG, "middleAds data = " + strJson);
        try {
            JSONObject json = new JSONObject(strJson);
            // Any other return code skips the callback but still counts as a response below, as
            // does JSON that fails to parse.
            if (TextUtils.equals("0", json.optString("returncode"))) {
                JSONArray array = json.optJSONArray("url");
                // Only the first URL is used. An empty or missing array gives an empty string.
                String mediaUrl = array == null ? "" : array.optString(0);
                listener.onAdUrl(mediaUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //点播 中插广告
        player.onMiddleAdResponse();
        // Uses ==, so only the reply that makes the count equal the total can start playback; with
        // 3 URLs, the third reply of any kind does it.
        if (player.middleAdResponseCount == adUrls.size()) {
            LogEx.d(PlayerActivity.TAG, "mIMiddleAdVodResponedUrlNum = " + player.middleAdResponseCount);
            if (ListUtil.isEmpty(player.adState.getForwardAds())) {
                LogEx.d(PlayerActivity.TAG, "have no forward ads");
                player.startMainProgram();
            }
        }
    }

    @Override
    public void onFailReturn(int nErrCode, String strErrValue) {
        LogEx.d(PlayerActivity.TAG, "middleAds onFailReturn");
        //点播 中插广告
        player.onMiddleAdResponse();
        if (player.middleAdResponseCount == adUrls.size()) {
            LogEx.d(PlayerActivity.TAG, "mIMiddleAdVodResponedUrlNum = " + player.middleAdResponseCount);
            if (ListUtil.isEmpty(player.adState.getForwardAds())) {
                LogEx.d(PlayerActivity.TAG, "have no forward ads");
                player.startMainProgram();
            }
        }
    }
}
