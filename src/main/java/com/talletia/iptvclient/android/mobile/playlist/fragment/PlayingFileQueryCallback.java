/*
 * Loads the server's stored playlists for PlayingFileFragment. A resultcode of 0 leads to
 * URI-decoding datavalue and reading it as a JSON array of lists. Each list becomes an entry in a
 * fresh LinkedHashMap keyed by listName, holding beans with only code, poster and name set, or
 * null when the list has no data array. The grid adapter is created on first use and notified
 * otherwise; failures are only logged.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.net.Uri;
import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayingFileQueryCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayingFileFragment fragment;

    PlayingFileQueryCallback(PlayingFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String response) {
        LogEx.d("PlayingFileFragment", "query result:" + response);
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject data = new JSONObject(response);
                // getInt throws when resultcode is missing or not numeric; the catch below then
                // prints the trace and leaves the map untouched.
                int resultcode = data.getInt("resultcode");
                if (resultcode == 0) {
                    String datavalue = data.getString("datavalue");
                    // datavalue arrives percent-encoded. For example, %5B%5D decodes to [], which
                    // gives an empty new map and no adapter update, since the loop never runs.
                    datavalue = Uri.decode(datavalue);
                    JSONArray playlists = new JSONArray(datavalue);
                    // Each answer starts from a new, empty map, so lists from an earlier load are
                    // dropped rather than merged.
                    fragment.movieListMap = new LinkedHashMap<>();
                    for (int i = 0; i < playlists.length(); i++) {
                        ArrayList<VideoDetailBean> programList = new ArrayList<>();
                        JSONObject item = playlists.getJSONObject(i);
                        // Lists without a listName all share one key, so the later one wins.
                        String name = item.optString("listName");
                        JSONArray array = item.optJSONArray("data");
                        if (array != null) {
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject programItem = array.getJSONObject(j);
                                VideoDetailBean program = new VideoDetailBean();
                                program.setProgramcode(programItem.optString("programcode"));
                                // The server's normalposter value is stored in the posterfilelist
                                // field.
                                program.setPosterfilelist(programItem.optString("normalposter"));
                                program.setProgramname(programItem.optString("programname"));
                                programList.add(program);
                            }
                            // A repeated listName overwrites the earlier entry.
                            fragment.movieListMap.put(name, programList);
                        } else {
                            // A list with no data array stays in the map with a null value, so
                            // readers of movieListMap must handle null.
                            fragment.movieListMap.put(name, null);
                        }
                        // This runs once per list, so the adapter is notified after every entry.
                        // It is created only on the first entry, using the fragment's activity.
                        if (fragment.adapter == null) {
                            fragment.adapter = fragment.new MovieListAdapter(fragment.activity);
                            fragment.gridView.setAdapter(fragment.adapter);
                        } else
                            fragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("PlayingFileFragment", "query fail:" + errorMsg);
    }
}
