/*
 * Handles the set-top box's reply to the "currentscene" request. On result code "0", it decodes
 * the KeyValue entry with Base64Codec and parses it as JSON. When sceneid is "1", it reads the
 * play position from scenedata and opens MinePlayListFragment through a FragmentOpenEvent. Other
 * result codes, empty payloads and other scene ids produce no action, and parse failures are
 * printed and swallowed.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.os.Bundle;
import android.text.TextUtils;

import com.video.androidsdk.cast.SDKCastMgr;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.mobile.order.util.Base64Codec;
import com.talletia.iptvclient.android.mobile.sowinglist.fragment.MinePlayListFragment;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class SceneResponseCallback implements SDKCastMgr.IDLNAActionCallback {

    final PlayListClickListener parent;

    SceneResponseCallback(PlayListClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDLNAResponse(String resultCode, String resultDetail, Map<String, String> results) {
        if ("0".equals(resultCode)) {
            byte[] sceneData = Base64Codec.decode(results.get("KeyValue"));
            // The empty default makes a null decode result fall through the isEmpty check below
            // without parsing.
            String sceneString = "";
            if (sceneData != null) {
                // Android's default charset is UTF-8, so the payload is read as UTF-8 text.
                sceneString = new String(sceneData);
            }
            if (!(TextUtils.isEmpty(sceneString))) {
                try {
                    JSONObject root = new JSONObject(sceneString);
                    // getJSONObject and getString throw JSONException for missing keys, so a
                    // payload lacking scenedata or sceneid does nothing, even when sceneid is not
                    // "1".
                    JSONObject data = root.getJSONObject("scenedata");
                    String sceneId = root.getString("sceneid");
                    if ("1".equals(sceneId)) {
                        VideoDetailBean localDetail = new VideoDetailBean();
                        // optString yields "" for an absent key; an empty index then fails in
                        // parseInt with NumberFormatException, which the catch below handles.
                        localDetail.setCurrentplayIndex(data.optString("currentplayIndex"));
                        localDetail.setVideoelapsedtime(data.optString("videoelapsedtime"));
                        localDetail.setBreakpoint(data.optString("breakpoint"));
                        if (localDetail.getCurrentplayIndex() != null) {
                            String currentIndex = localDetail.getCurrentplayIndex();
                            // The index is expected as "play,child": "3,1" gives index 3 and
                            // childIndex 1. "3" alone throws ArrayIndexOutOfBoundsException at
                            // indexArray[1], parts after the second are ignored, and non-numeric
                            // parts throw NumberFormatException.
                            String[] indexArray = currentIndex.split(",");
                            int playIndex = Integer.parseInt(indexArray[0]);
                            int childIndex = Integer.parseInt(indexArray[1]);
                            Bundle videoDetailBundle = new Bundle();
                            videoDetailBundle.putInt("index", playIndex);
                            videoDetailBundle.putInt("childIndex", childIndex);
                            // Elapsed time and breakpoint pass through unchanged as strings.
                            videoDetailBundle.putString("videoelapsedtime", localDetail.getVideoelapsedtime());
                            videoDetailBundle.putString("breakpoint", localDetail.getBreakpoint());
                            MinePlayListFragment playListFragment = new MinePlayListFragment();
                            playListFragment.setArguments(videoDetailBundle);
                            // This posts the same kind of event as MenuPopupWindow.postFragment,
                            // without needing the menu, which may already be dismissed.
                            FragmentOpenEvent event = new FragmentOpenEvent();
                            event.setFragment(playListFragment);
                            EventBus.getDefault().post(event);
                        }
                    }
                } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    // Each of the three failures leaves the screen unchanged apart from the
                    // printed stack trace.
                    e.printStackTrace();
                }
            }
        }
    }
}
