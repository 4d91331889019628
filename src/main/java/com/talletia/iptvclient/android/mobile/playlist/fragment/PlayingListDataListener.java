/*
 * Loads the user's named play lists from the server into the playing-list fragment and shows the
 * selected one. A reply with resultcode 0 carries URL-encoded JSON in datavalue. Each array
 * element becomes a list of VideoDetailBean, including videoelapsedtime, stored in playLists under
 * its listName and copied into savedLists. listNames is then rebuilt from playLists' keys, the
 * list at selectedIndex is appended to currentList, the adapter redraws and fetchVodInfo runs. A
 * non-zero code only redraws; empty data and failed requests do neither.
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

class PlayingListDataListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayingListFragment fragment;

    PlayingListDataListener(PlayingListFragment fragment) {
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
                        ArrayList<VideoDetailBean> list = new ArrayList<>();
                        JSONObject listJson = lists.getJSONObject(i);
                        String name = listJson.optString("listName");
                        JSONArray array = listJson.optJSONArray("data");
                        if (null != array) {
                            for (int m = 0; m < array.length(); m++) {
                                JSONObject movieJson = array.getJSONObject(m);
                                VideoDetailBean movie = new VideoDetailBean();
                                movie.setProgramcode(movieJson.optString("programcode"));
                                movie.setProgramname(movieJson.optString("programname"));
                                movie.setPosterfilelist(movieJson.optString("normalposter"));
                                movie.setVideoelapsedtime(movieJson.optString("videoelapsedtime"));
                                list.add(movie);
                            }
                            fragment.playLists.put(name, list);
                        } else {
                            // An element with no data array keeps its name as a key with a null
                            // value, so it still counts toward listNames and selectedIndex.
                            fragment.playLists.put(name, null);

                        }
                        // putAll runs once per element and copies all of playLists each time.
                        // After the last pass, savedLists holds every list from this reply, mapped
                        // to the same list objects.
                        fragment.savedLists.putAll(fragment.playLists);
                    }
                    fragment.listNames.clear();
                    fragment.listNames.addAll(fragment.playLists.keySet());
                    // Because of this bounds check, an out-of-range selectedIndex, such as -1 or
                    // one past the last name, adds nothing instead of throwing.
                    if (fragment.selectedIndex >= 0 && fragment.selectedIndex < fragment.listNames.size()) {
                        List<VideoDetailBean> selected = fragment.playLists.get(fragment.listNames.get(fragment.selectedIndex));
                        if (null != selected) {
                            // currentList is appended to rather than replaced, so any items it
                            // already held remain.
                            fragment.currentList.addAll(selected);
                        }
                    }
                    fragment.adapter.notifyDataSetChanged();
                    // fetchVodInfo is called only after currentList is filled and the adapter
                    // notified.
                    fragment.fetchVodInfo();
                } else {
                    fragment.adapter.notifyDataSetChanged();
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
