/*
 * Receives the programme list and copies each programme's name into the note of every history
 * entry whose code matches the programme's channelcode. The history is then split by date and the
 * views are updated.
 */
package com.talletia.iptvclient.android.mobile.history.fragment;

import android.text.TextUtils;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.javabean.models.CodeEntry;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Programmes on air now: each watched channel gets its current programme as note, then the history
 * is split into this week / earlier and shown.
 */
class PrevueListCallback implements SDKPrevueMgr.OnPrevueListReturnListener {
    final TvHistoryFragment fragment;

    PrevueListCallback(TvHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrevueListReturn(String returnCode, String errorMsg, String data) {
        // Notes change only for return code "0" with history loaded; otherwise they keep what they
        // held before.
        if (TextUtils.equals(returnCode, "0") && fragment.historyItems != null) {
            try {
                JSONArray array = new JSONObject(data).optJSONArray("data");
                // A reply without a "data" array gives null, and the loop is skipped.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject prevue = array.optJSONObject(i);
                    if (prevue == null) {
                        continue;
                    }
                    // Every entry with this channel code gets the name; if two programmes share a
                    // code, the later one wins.
                    for (CodeEntry entry : fragment.historyItems) {
                        if (TextUtils.equals(entry.getCode(), prevue.optString("channelcode"))) {
                            entry.setNote(prevue.optString("prevuename"));
                        }
                    }
                }
            } catch (Exception e) {
                // A parse error ends the loop, and notes already set stay in place.
                LogEx.e("TvHistoryFragment", e.getMessage());
            }
        }
        // Runs after every reply, failure included, so the history is still shown when no notes
        // were set.
        fragment.splitHistoryByDate();
        fragment.updateViews();
    }
}
