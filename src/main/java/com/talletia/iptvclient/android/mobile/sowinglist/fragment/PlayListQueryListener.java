/*
 * Loads every saved list from the server into listsByName. It then fills the fragment's videos
 * with the list at listIndex, sets the title and calls requestVodInfo. The reply is JSON holding a
 * resultcode and a URL-encoded datavalue, which is an array of lists, each with a listName and
 * optional data items. requestVodInfo is called only after videos is filled and the list redrawn.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.net.Uri;
import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayListQueryListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayListFragment fragment;

    PlayListQueryListener(PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String result) {
        LogEx.d("IPTVHttpRequest", "query result:" + result);
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject resultObject = new JSONObject(result);
                // A non-zero resultcode returns at once, without the redraw at the end.
                if (resultObject.getInt("resultcode") != 0) {
                    return;
                }
                JSONArray array = new JSONArray(Uri.decode(resultObject.getString("datavalue")));
                // Lists go into the existing listsByName map without clearing it. A repeated name
                // replaces its value but keeps its place in key order.
                for (int i = 0; i < array.length(); i++) {
                    ArrayList<VideoDetailBean> videos = new ArrayList();
                    JSONObject object = array.getJSONObject(i);
                    String listName = object.optString("listName");
                    JSONArray data = object.optJSONArray("data");
                    if (data != null) {
                        for (int j = 0; j < data.length(); j++) {
                            JSONObject channelObject = data.getJSONObject(j);
                            VideoDetailBean video = new VideoDetailBean();
                            video.setPosterfilelist(channelObject.optString("normalposter"));
                            video.setProgramname(channelObject.optString("programname"));
                            video.setProgramcode(channelObject.optString("programcode"));
                            videos.add(video);
                        }
                        this.fragment.listsByName.put(listName, videos);
                    } else {
                        // A list with no data array is kept as a null value, so its name still
                        // counts toward listNames and its index.
                        this.fragment.listsByName.put(listName, null);
                    }
                }
                // listNames follows listsByName key order. An out-of-range listIndex throws into the
                // catch before the title is set; a list stored as null adds no videos.
                this.fragment.listNames.clear();
                this.fragment.listNames.addAll(this.fragment.listsByName.keySet());
                Collection selected = (Collection) this.fragment.listsByName.get(this.fragment.listNames.get(this.fragment.listIndex));
                if (selected != null) {
                    // videos is appended to, not cleared, so the selected list's items follow
                    // anything already in it.
                    this.fragment.videos.addAll(selected);
                }
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.titleView.setText((CharSequence) this.fragment.listNames.get(this.fragment.listIndex));
                this.fragment.requestVodInfo();
                return;
            }
            // Reached only for an empty or null reply. The list is then redrawn with its current
            // contents.
            this.fragment.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("IPTVHttpRequest", "query fail:" + errorMsg);
    }
}
