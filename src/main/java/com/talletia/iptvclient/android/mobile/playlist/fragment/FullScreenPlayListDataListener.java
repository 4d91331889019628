/*
 * Parses the server's reply with the user's named play lists into the full-screen fragment, then
 * asks it to load video info. A reply whose resultcode is 0 carries a URL-encoded JSON array in
 * datavalue. Each element becomes a list of VideoDetailBean stored in groupedPrograms under its
 * listName. listNames is then rebuilt from that map's keys, the list at the fragment's index is
 * appended to programList, and loadVodInfo runs. Empty data, a non-zero code or a failed request
 * changes nothing.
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

class FullScreenPlayListDataListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final FullScreenPlayListFragment fragment;

    FullScreenPlayListDataListener(FullScreenPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jObj = new JSONObject(data);
                if (0 == jObj.getInt("resultcode")) {
                    String dataValue = jObj.getString("datavalue");
                    // datavalue is percent-encoded, so it has to be decoded before it can be
                    // parsed as a JSON array.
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
                                list.add(movie);
                            }
                            fragment.groupedPrograms.put(name, list);
                        } else {
                            // An element with no data array is still recorded, with a null value,
                            // so its name still shows up in listNames and counts toward index.
                            fragment.groupedPrograms.put(name, null);
                        }
                    }
                    fragment.listNames.clear();
                    // index is looked up in this key order. An index outside 0..size-1 makes get
                    // throw, the catch below swallows it, and loadVodInfo is skipped.
                    fragment.listNames.addAll(fragment.groupedPrograms.keySet());
                    List<VideoDetailBean> arrayList = fragment.groupedPrograms.get(fragment.listNames.get(fragment.index));
                    if (null != arrayList) {
                        // programList is appended to rather than cleared first, so items it
                        // already held stay ahead of the new ones.
                        fragment.programList.addAll(arrayList);
                    }
                    fragment.loadVodInfo();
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
