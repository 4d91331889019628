/*
 * Parses the VOD detail answer for the detail page. Each entry of the data array becomes a
 * VideoDetailBean, flagged VIP or not, which is appended to the fragment's videoDetailList and
 * pushed to detailCallback. After the loop, the first bean in the list goes to onDetailLoaded.
 * Other return codes are ignored, and a parse error is logged and stops the loop partway, keeping
 * beans already added.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayDetailVodDetailCallback implements SDKVodMgr.OnVodDetailWithUrlReturnListener {
    final PlayDetailFragment fragment;

    PlayDetailVodDetailCallback(PlayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVodDetailWithUrlReturn(String returncode, String errormsg, String data) {
        LogEx.d("DetailMovieFragment", "returncode : " + returncode + ", " + "errormsg : " + errormsg + "," + "data : " + data);
        // The return code is compared as a string, so null or anything other than "0" skips all
        // parsing.
        if (TextUtils.equals(returncode, "0")) {
            String unicodeStr = "";
            try {
                // drop the trailing comma the server may leave in the data array
                if (data.contains("},]}")) {
                    // For example, {"data":[{...},]} becomes {"data":[{...}]}, which JSONObject
                    // can then read.
                    unicodeStr = data.replace("},]}", "}]}");
                } else {
                    unicodeStr = data;
                }
                JSONArray array = (new JSONObject(unicodeStr)).getJSONArray("data");
                VideoDetailBean detail = null;
                // Maps definition to play URL; when a definition repeats, the later URL replaces
                // the earlier one.
                HashMap<String, String> plays = new HashMap<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    detail = VideoDetailBean.getVideoDetailBeanFromJSon(object);
                    // Entries the bean parser returns as null are skipped without touching the
                    // list or the callback.
                    if (detail == null)
                        continue;
                    plays.put(detail.getDefinition(), detail.getPlayurl());
                    // mark as VIP when any product name contains "VIP"
                    detail.setProductVIP("0");
                    if (object.has("productlist")) {
                        JSONArray productList = object.getJSONArray("productlist");
                        for (int k = 0; k < productList.length(); k++) {
                            String productName = productList.getJSONObject(k).optString("productname");
                            // contains is case-sensitive, so a product named with lowercase vip
                            // leaves the flag at "0". Entries without a productlist also stay "0".
                            if (productName != null && productName.contains("VIP")) {
                                detail.setProductVIP("1");
                                break;
                            }
                        }
                    }
                    fragment.videoDetailList.add(detail);
                    if (fragment.detailCallback != null) {
                        // Binding null first clears the bound views before the new bean is shown.
                        // With several entries the callback ends up showing the last bean, while
                        // onDetailLoaded gets the first.
                        fragment.detailCallback.bindDetail(null);
                        fragment.detailCallback.bindDetail(detail);
                    }
                }
                // videoDetailList is only appended to here, never cleared, so index 0 can be a
                // bean from an earlier answer.
                if (fragment.videoDetailList.size() > 0) {
                    detail = fragment.videoDetailList.get(0);

                    fragment.onDetailLoaded(detail);
                }
            } catch (Exception ex) {
                LogEx.e("DetailMovieFragment", ex.getMessage());
            }
        }
    }
}
