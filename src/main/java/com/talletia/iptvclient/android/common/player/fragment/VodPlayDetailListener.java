/*
 * Turns the answer of a VOD detail query into playback. A return code other than "0" hides the
 * loading state and shows the server's message. Otherwise the first entry of "data" supplies the
 * URL, name, protection flag, rating and resume point, which go in a Bundle to fragment.startVod
 * along with the programme and column codes. Any parse failure is logged and shows the
 * could_not_play tip instead.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Detail of the VOD chosen on a detail page: its URL, name, protection and resume point go to the
 * play controller, which plays it in this player.
 */
class VodPlayDetailListener implements SDKVodMgr.OnVodDetailWithUrlReturnListener {
    final PlayerFragment fragment;

    VodPlayDetailListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVodDetailWithUrlReturn(String returnCode, String errMsg, String json) {
        if (!"0".equals(returnCode)) {
            fragment.hideLoading();
            fragment.showPromptTips(errMsg);
            return;
        }
        try {
            JSONArray data = new JSONObject(json).getJSONArray("data");
            // An empty "data" array throws here, so it ends in the catch branch with
            // could_not_play.
            JSONObject item = data.getJSONObject(0);
            Bundle bundle = new Bundle();
            // A missing "url" falls back to "playurl". A "url" that is present but empty gives "",
            // which the next check retries with "playurl".
            String url = item.optString("url", item.optString("playurl"));
            if (TextUtils.isEmpty(url)) {
                url = item.optString("playurl");
            }
            bundle.putString("URL", url);
            bundle.putString("prevue_name", item.optString("programname"));
            bundle.putString("isprotection", item.optString("isprotection"));
            bundle.putString("ratingid", item.optString("ratingid"));
            // Without a breakpoint the value is "0", meaning play from the start.
            bundle.putString("bookmark_breakpoint", item.optString("breakpoint", "0"));
            // A missing programcode falls back to the code the fragment already holds.
            fragment.startVod(item.optString("programcode", fragment.contentCode), item.optString("columncode"), bundle);
        } catch (Exception e) {
            LogEx.e(PlayerFragment.TAG, "vod detail: " + e.getMessage());
            fragment.hideLoading();
            fragment.showPromptTips(fragment.activity.getString(R.string.could_not_play));
        }
    }
}
