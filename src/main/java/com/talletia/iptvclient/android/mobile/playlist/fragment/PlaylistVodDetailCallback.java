/*
 * Fills FullScreenPlayListFragment.detail from a VOD detail answer and asks the fragment to bind
 * it. On a "0" return code, the data array is read after the same trailing-comma repair. Only
 * programname, actor, director and posterfilelist are copied; parse errors are logged and skip the
 * bind.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import org.json.JSONArray;
import org.json.JSONObject;

class PlaylistVodDetailCallback implements SDKVodMgr.OnVodDetailWithUrlReturnListener {
    final FullScreenPlayListFragment fragment;

    PlaylistVodDetailCallback(FullScreenPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVodDetailWithUrlReturn(String returncode, String errormsg, String data) {
        LogEx.d("PlayerFragment", "returncode : " + returncode + ", " + "errormsg : " + errormsg + "," + "data : " + data);
        if (TextUtils.equals(returncode, "0")) {
            try {
                String unicodeStr = "";
                // drop the trailing comma the server may leave in the data array
                if (data.contains("},]}")) {
                    unicodeStr = data.replace("},]}", "}]}");
                } else {
                    unicodeStr = data;
                }
                JSONArray array = (new JSONObject(unicodeStr)).getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // A new bean per entry replaces the previous one, so only the last entry
                    // survives.
                    fragment.detail = new VideoDetailBean();
                    fragment.detail.setProgramname(object.optString("programname"));
                    fragment.detail.setActor(object.optString("actor"));
                    fragment.detail.setDirector(object.optString("director"));
                    fragment.detail.setPosterfilelist(object.optString("posterfilelist"));
                }
                // Called even when the data array is empty, in which case detail keeps its earlier
                // value.
                fragment.bindDetail();
            } catch (Exception ex) {
                LogEx.e("PlayerFragment", ex.getMessage());
            }
        }
    }
}
