/*
 * Parses the server's saved movie lists into the fragment's movieLists map and shows them in the
 * grid. The reply is JSON holding a resultcode and a URL-encoded datavalue. That value is an array
 * of lists, each with a listName and optional data items. A parse error is printed and leaves the
 * fragment as far as parsing got. A failed request does nothing.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.net.Uri;
import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayFileQueryListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayFileFragment fragment;

    PlayFileQueryListener(PlayFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject resultObject = new JSONObject(result);
                // A non-zero resultcode leaves movieLists and the grid untouched.
                if (resultObject.getInt("resultcode") != 0) {
                    return;
                }
                JSONArray array = new JSONArray(Uri.decode(resultObject.getString("datavalue")));
                // Each answer starts from a new, empty map, so lists from an earlier load are dropped.
                this.fragment.movieLists = new LinkedHashMap<>();
                for (int i = 0; i < array.length(); i++) {
                    ArrayList<VideoDetailBean> videos = new ArrayList();
                    JSONObject object = array.getJSONObject(i);
                    // optString gives "" for a missing name. Putting an existing key replaces its
                    // value, so duplicate names keep one entry, at the first key's position,
                    // holding the last list's videos.
                    String listName = object.optString("listName");
                    JSONArray data = object.optJSONArray("data");
                    if (data != null) {
                        for (int j = 0; j < data.length(); j++) {
                            JSONObject channelObject = data.getJSONObject(j);
                            VideoDetailBean video = new VideoDetailBean();
                            video.setProgramcode(channelObject.optString("programcode"));
                            video.setPosterfilelist(channelObject.optString("normalposter"));
                            video.setProgramname(channelObject.optString("programname"));
                            videos.add(video);
                        }
                        this.fragment.movieLists.put(listName, videos);
                    } else {
                        // A list with no data array is stored with a null value, so code reading
                        // movieLists has to allow null video lists.
                        this.fragment.movieLists.put(listName, null);
                    }
                    // Inside the loop, the adapter is created on the first list and only notified
                    // after that. An empty array leaves a new, empty map with no redraw.
                    if (this.fragment.adapter == null) {
                        this.fragment.adapter = this.fragment.new MovieListAdapter(this.fragment.activity);
                        this.fragment.gridView.setAdapter(this.fragment.adapter);
                    } else {
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailReturn(int result, String message) {
    }
}
