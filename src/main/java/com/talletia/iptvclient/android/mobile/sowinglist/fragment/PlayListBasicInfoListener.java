/*
 * Fills in the elapsed time of each video in the play list, then redraws the list. The times come
 * from a server reply holding parallel programcode, videotype and elapsedtime arrays. The adapter
 * is notified after a parsed reply, after a JSON error and after a failed request, so the list
 * redraws with whatever times it has.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlayListBasicInfoListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayListFragment fragment;

    PlayListBasicInfoListener(PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String result) {
        LogEx.d("IPTVHttpRequest", "Baseic Return:" + result);
        JSONObject object;
        if (result.length() != 0) {
            try {
                object = new JSONObject(result);
                // returncode is compared as the string "0". Any other value leaves every elapsed
                // time unchanged.
                if (TextUtils.equals("0", object.getString("returncode"))) {
                    JSONArray codeArray = object.getJSONArray("programcode");
                    JSONArray videotypeArray = object.optJSONArray("videotype");
                    JSONArray elapsedtimeArray = object.optJSONArray("elapsedtime");
                    // For each video, the three arrays are read at the same index j. The first j
                    // whose code matches and whose videotype is "28" supplies the time, and the
                    // scan stops there. With codes [A, B] and types [10, 28], video B takes
                    // elapsedtime[1].
                    for (int i = 0; i < this.fragment.videos.size(); i++) {
                        for (int j = 0; j < codeArray.length(); j++) {
                            if (TextUtils.equals(this.fragment.videos.get(i).getProgramcode(), codeArray.get(j).toString()) && TextUtils.equals("28", videotypeArray.get(j).toString())) {
                                this.fragment.videos.get(i).setElapsedtime(elapsedtimeArray.get(j).toString());
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("IPTVHttpRequest", "Baseic Fail:" + errorMsg);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
