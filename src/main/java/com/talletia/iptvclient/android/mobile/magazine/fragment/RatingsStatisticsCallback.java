/*
 * Turns a play-count statistics response into sorted list rows for CustomRatingsStatisticsFragment
 * and shows the total play count. Each entry of "programcode" is paired by index with the same
 * entry of "playnum", and the two JSON arrays are walked in step. The handler writes straight into
 * the fragment's programList, pageNumber and pageSize, refreshes the adapter, and calls
 * onDataLoaded on both the success and the failure path.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.javabean.SortableItem;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RatingsStatisticsCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final CustomRatingsStatisticsFragment fragment;

    RatingsStatisticsCallback(CustomRatingsStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {
        try {

            JSONObject jsonObject = new JSONObject(data);
            String returnCode = jsonObject.optString("returncode");
            // Any return code other than "0" skips parsing, but the adapter is still notified and
            // onDataLoaded still runs.
            if ("0".equals(returnCode)) {
                if (jsonObject.has("programcode") && jsonObject.has("playnum")) {
                    JSONArray channelCodes = jsonObject.getJSONArray("programcode");
                    JSONArray playNumStrings = jsonObject.getJSONArray("playnum");
                    // The loop length comes from programcode, so a shorter playnum array makes
                    // getString throw JSONException, which skips the sort, the text update and the
                    // adapter refresh.
                    for (int i = 0; i < channelCodes.length(); i++) {
                        SortableItem sortableItem = new SortableItem();
                        String playNumString = playNumStrings.getString(i);
                        sortableItem.setTitle(fragment.getProgramName(channelCodes.getString(i)));
                        sortableItem.setSortOrder(playNumString);
                        fragment.pageNumber = Integer.parseInt(playNumStrings.getString(i));
                        // pageSize is never reset here and keeps accumulating: playnum ["3","5"]
                        // adds 8 to it and leaves pageNumber at 5.
                        fragment.pageSize += fragment.pageNumber;
                        fragment.programList.add(sortableItem);
                    }
                    // Sorting uses SortableItem's own ordering and runs once, after all rows are
                    // added.
                    Collections.sort(fragment.programList);

                    fragment.playNumView.setText(String.format(StringResolver.getString(R.string.custom_ratings_statistics_has_played_num), fragment.pageSize));
                }
            }
            fragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.onDataLoaded();
    }

    @Override
    public void onFailReturn(int i, String errorMsg) {
        fragment.onDataLoaded();
        LogEx.d("CustomRatingsStatisticsFragment", "the return is " + i + ", the errorMsg is " + errorMsg);
    }
}
