/*
 * Turns the VOD detail reply into VideoDetailBean entries on the fragment, then starts the
 * recommendation screen from the first entry. Each parsed entry records its definition and play
 * URL in a shared map and gets a VIP flag from its product list. Once the loop ends, the first
 * bean gets that map as its download URLs, a default expiry if it has none, and becomes the
 * fragment's videoDetail before initList and loadRecommend run in that order.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class RecommendDetailReturnListener implements SDKVodMgr.OnVodDetailWithUrlReturnListener {
    final FullScreenRecommendList fragment;

    RecommendDetailReturnListener(FullScreenRecommendList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVodDetailWithUrlReturn(String returnCode, String errorMsg, String data) {
        LogEx.d("DetailRecommendProgramFragment", "returncode : " + returnCode + ", errormsg : " + errorMsg + ",data : " + data);
        // Any return code other than "0" ends the call with no change to the fragment.
        if (!TextUtils.equals(returnCode, "0")) {
            return;
        }
        try {
            // Repair a trailing comma in the returned array
            if (data.contains("},]}")) {
                data = data.replace("},]}", "}]}");
            }
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            VideoDetailBean videoDetailBean;
            HashMap<String, String> hashMap = new HashMap<String, String>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                videoDetailBean = VideoDetailBean.getVideoDetailBeanFromJSon(json);
                if (videoDetailBean != null) {
                    // Entries sharing a definition overwrite each other in the map, so the last
                    // one's play URL wins.
                    hashMap.put(videoDetailBean.getDefinition(), videoDetailBean.getPlayurl());
                    // The flag defaults to "0" and becomes "1" at the first product whose name
                    // contains "VIP".
                    videoDetailBean.setProductVIP("0");
                    if (json.has("productlist")) {
                        JSONArray productlist = json.getJSONArray("productlist");
                        for (int j = 0; j < productlist.length(); j++) {
                            String productname = productlist.getJSONObject(j).optString("productname");
                            if (productname != null && productname.contains("VIP")) {
                                videoDetailBean.setProductVIP("1");
                                break;
                            }
                        }
                    }
                    fragment.videoDetails.add(videoDetailBean);
                }
            }
            // videoDetails is appended to and not cleared here, so index 0 is the list's first
            // element, not necessarily one from this reply.
            if (fragment.videoDetails.size() > 0) {
                videoDetailBean = fragment.videoDetails.get(0);
                videoDetailBean.setDownloadURL(hashMap);
                if (TextUtils.isEmpty(videoDetailBean.getExpiredtime())) {
                    videoDetailBean.setExpiredtime("2099.01.01 00:00:00");
                }
                fragment.videoDetail = videoDetailBean;
                fragment.initList();
                fragment.loadRecommend();
            }
        } catch (Exception e) {
            // A parse failure is only logged; initList and loadRecommend are then skipped.
            LogEx.e("DetailRecommendProgramFragment", e.getMessage());
        }
    }
}
