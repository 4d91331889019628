/*
 * Merges elapsed play times from the server into FullScreenPlayListFragment's programList.
 * programcode, videotype and elapsedtime are read as parallel arrays, where index m in each
 * describes one record. Each program takes its time from the first record with a matching code and
 * videotype 28. The adapter is notified on every outcome, so the list redraws even when nothing
 * changed.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlaylistElapsedTimeCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final FullScreenPlayListFragment fragment;

    PlaylistElapsedTimeCallback(FullScreenPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String response) {
        LogEx.d("PlayerFragment", "Baseic Return:" + response);
        if (!TextUtils.isEmpty(response)) {
            JSONObject data = null;
            try {
                data = new JSONObject(response);
                // The return code is compared as a string; a missing returncode throws and is
                // caught below.
                if (TextUtils.equals("0", data.getString("returncode"))) {
                    JSONArray programCodes = data.getJSONArray("programcode");
                    JSONArray videotypes = data.optJSONArray("videotype");
                    JSONArray elapsedtimes = data.optJSONArray("elapsedtime");
                    for (int i = 0; i < fragment.programList.size(); i++) {
                        for (int m = 0; m < programCodes.length(); m++) {
                            // For example, with programcode [A, B] and videotype [10, 28], program
                            // B gets elapsedtime[1] and A keeps its old value. A program with no
                            // matching record is left unchanged.
                            if (TextUtils.equals(fragment.programList.get(i).getProgramcode(), programCodes.get(m).toString()) && TextUtils.equals("28", videotypes.get(m).toString())) {
                                fragment.programList.get(i).setElapsedtime(elapsedtimes.get(m).toString());
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached after an empty response or a JSON error too, so the list redraws with whatever
        // times it already had.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("PlayerFragment", "Baseic Fail:" + errorMsg);
        fragment.adapter.notifyDataSetChanged();
    }
}
