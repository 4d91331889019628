/*
 * Fills in the URL of one MiddleAdCallback item from a query reply and then tells the activity
 * that this query is done. On both success and failure, playback starts if the activity's
 * pendingUrlRequests equals the size of the shared urls list after onUrlQueryDone.
 */
package com.talletia.iptvclient.android.common.player;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.iptvclient.android.common.player.model.MiddleAdCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UrlQueryListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayerActivity owner;
    final MiddleAdCallback item;
    final List urls;

    UrlQueryListener(PlayerActivity owner, MiddleAdCallback item, List urls) {
        this.owner = owner;
        this.item = item;
        this.urls = urls;
    }

    @Override
    public void onDataReturn(String aResponse) {
		 /* 更新播放所需的链接 */
        try {
            JSONObject top = new JSONObject(aResponse);
            String ret = top.optString("returncode");
            if (TextUtils.equals("0", ret)) {
                JSONArray arrayUrl = top.optJSONArray("url");
                // Only the first entry of the url array is used. A missing array sets an empty
                // URL, and a nonzero returncode leaves the item unchanged.
                String url = arrayUrl == null ? "" : arrayUrl.optString(0);
                item.setUrl(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        owner.onUrlQueryDone();

        if (owner.pendingUrlRequests == urls.size()) {
            owner.startPlay();
        }
    }

    @Override
    public void onFailReturn(int nErrCode, String strErrValue) {
        owner.onUrlQueryDone();
        if (owner.pendingUrlRequests == urls.size()) {
            owner.startPlay();
        }
    }
}
