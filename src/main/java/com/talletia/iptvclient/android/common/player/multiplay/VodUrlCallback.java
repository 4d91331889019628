/*
 * Receives the answer to a VOD play-address request and starts the window's fragment on the first
 * address. A return code other than "0", or a parse failure, only writes a log line. An empty
 * "data" array leaves the window unplayed.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import com.talletia.iptvclient.android.common.player.fragment.SinglePlayerFragment;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.play.SDKPlayMgr;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of a VOD's play addresses for a multi-screen window: the window plays the first one.
 */
class VodUrlCallback implements SDKPlayMgr.OnMultiDefinitionUrlReturnListener {
    /**
     * The helper that starts play; this callback only forwards the address to it.
     */
    final MultiPlayHelper owner;
    final SinglePlayerFragment fragment;

    VodUrlCallback(MultiPlayHelper owner, SinglePlayerFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onMultiDefinitionUrlReturn(String returnCode, String errorMsg, String json) {
        if (!"0".equals(returnCode)) {
            LogEx.w(MultiPlayHelper.TAG, "no VOD address: " + errorMsg);
            return;
        }
        try {
            // getJSONArray throws when "data" is missing or is not an array, and the catch below
            // turns that into a log line.
            JSONArray data = new JSONObject(json).getJSONArray("data");
            if (data.length() > 0) {
                owner.playChannel(fragment, data.getJSONObject(0).optString("url"), false);
            }
        } catch (Exception e) {
            LogEx.e(MultiPlayHelper.TAG, e.getMessage());
        }
    }
}
