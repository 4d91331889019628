/*
 * Handles the SDK's answer for one catch-up programme. On success it copies the first entry's url,
 * name, codes and protection flag into a Bundle and passes them to startProgramme with the channel
 * and column codes. A failure code or any parsing error instead hides the loading view and shows a
 * prompt.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.os.Bundle;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Detail of the programme chosen in the schedule: its catch-up URL goes to the play controller,
 * which plays it in this player.
 */
class PrevuePlayDetailListener implements SDKPrevueMgr.OnPrevueDetailWithUrlReturnListener {
    final PlayerFragment fragment;

    PrevuePlayDetailListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrevueDetailWithUrlReturn(String returnCode, String errMsg, String json) {
        // Any code other than "0" fails, and the SDK's own message is shown.
        if (!"0".equals(returnCode)) {
            fragment.hideLoading();
            fragment.showPromptTips(errMsg);
            return;
        }
        try {
            JSONArray data = new JSONObject(json).getJSONArray("data");
            // Only the first entry is used; an empty array or malformed JSON throws and ends in
            // the catch below.
            JSONObject item = data.getJSONObject(0);
            Bundle bundle = new Bundle();
            // optString gives an empty string for a missing key, so absent fields pass on as empty
            // instead of failing.
            bundle.putString("URL", item.optString("url"));
            bundle.putString("prevue_name", item.optString("prevuename"));
            bundle.putString("prevuecode", item.optString("prevuecode"));
            bundle.putString("isprotection", item.optString("isprotection"));
            bundle.putString("channelcode", item.optString("channelcode"));
            fragment.startProgramme(item.optString("channelcode"), item.optString("columncode"), bundle);
        } catch (Exception e) {
            LogEx.e(PlayerFragment.TAG, "prevue detail: " + e.getMessage());
            fragment.hideLoading();
            fragment.showPromptTips(fragment.activity.getString(R.string.could_not_play));
        }
    }
}
