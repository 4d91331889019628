/*
 * Merges per-program watch progress from the server into the playing-list fragment's currentList,
 * then redraws its adapter. When returncode is "0", the reply holds three arrays that line up by
 * index: programcode, videotype and elapsedtime. For each item in currentList, the first index
 * whose code matches and whose type is "28" supplies that item's elapsed time. The adapter is also
 * refreshed after empty data, a non-zero code, a JSON error or a failed request.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlayingListBasicInfoListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayingListFragment fragment;

    PlayingListBasicInfoListener(PlayingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.d("PlayingListFragment", "Baseic Return:" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                String returnCode = object.getString("returncode");
                // returncode is read as a string and compared as text, unlike the numeric
                // resultcode check in the play-list replies.
                if (TextUtils.equals(returnCode, "0")) {
                    JSONArray programCodes = object.getJSONArray(
                            "programcode");
                    JSONArray types = object.optJSONArray(
                            "videotype");
                    JSONArray elapseds = object.optJSONArray(
                            "elapsedtime");
                    // Example: an item with code A, against programcode [A, A], videotype [10, 28]
                    // and elapsedtime [5, 90], gets 90. Index 0 fails the type test and index 1
                    // matches.
                    for (int i = 0; i < fragment.currentList.size(); i++) {
                        for (int j = 0; j < programCodes.length(); j++) {
                            if (TextUtils.equals(fragment.currentList.get(i).getProgramcode(),
                                    programCodes.get(j).toString()) && TextUtils.equals("28", types.get(j).toString())) {
                                fragment.currentList.get(i).setElapsedtime(elapseds.get(j).toString());
                                // break keeps only the first matching entry for each item.
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailReturn(int errorCode, String errMsg) {
        LogEx.d("PlayingListFragment", "Baseic Fail:" + errMsg);
        fragment.adapter.notifyDataSetChanged();

    }
}
