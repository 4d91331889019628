/*
 * Fills the setting fragment's dataMap from the server's play-list reply and keeps its list view's
 * adapter in step. When resultcode is 0, datavalue is URL-decoded and parsed as a JSON array. Each
 * element's listName becomes a key whose value is that element's programs as VideoDetailBean
 * objects. After each element, the adapter is created and attached on first use, and otherwise
 * told the data changed. Empty replies, non-zero codes and failed requests leave the view as it
 * was; a parse error stops the loop at that element.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.net.Uri;
import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayingFileSettingDataListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayingFileSettingFragment fragment;

    PlayingFileSettingDataListener(PlayingFileSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jObj = new JSONObject(data);
                if (0 == jObj.getInt("resultcode")) {
                    String dataValue = jObj.getString("datavalue");
                    String value = Uri.decode(dataValue);
                    JSONArray lists = new JSONArray(value);
                    for (int i = 0; i < lists.length(); i++) {
                        List<VideoDetailBean> list = new ArrayList<>();
                        JSONObject listJson = lists.getJSONObject(i);
                        String name = listJson.optString("listName");
                        JSONArray array = listJson.optJSONArray("data");
                        if (null != array) {
                            for (int m = 0; m < array.length(); m++) {
                                JSONObject movieJson = array.getJSONObject(m);
                                VideoDetailBean movie = new VideoDetailBean();
                                movie.setProgramcode(movieJson.optString("programcode"));
                                movie.setPosterfilelist(movieJson.optString("normalposter"));
                                movie.setProgramname(movieJson.optString("programname"));
                                list.add(movie);
                            }
                            fragment.dataMap.put(name, list);
                        } else {
                            // Null marks a list that has no data array while keeping its name as a
                            // key.
                            fragment.dataMap.put(name, null);

                        }
                        // This check sits inside the loop, so the first element creates and
                        // attaches the adapter and each later element only calls
                        // notifyDataSetChanged. An empty array creates no adapter at all.
                        if (fragment.adapter == null) {
                            // The adapter is an inner class of the fragment, so it must be built
                            // through the fragment instance with fragment.new.
                            fragment.adapter = fragment.new PlayingFileSettingAdapter(fragment.context);
                            fragment.listView.setAdapter(fragment.adapter);
                        } else {
                            fragment.adapter.notifyDataSetChanged();
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailReturn(int errorCode, String errMsg) {
    }
}
