/*
 * Turns a VOD detail reply into VideoDetailBean entries on the layout and then starts playback.
 * Each array entry is parsed, marked VIP or not from its product list, and appended to vodDetails.
 * After a refresh, the layout's play call receives the play URL of the entry at index 0, the
 * resolved type of the current programInfo and its source name.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class VodDetailListener implements SDKVodMgr.OnVodDetailWithUrlReturnListener {

    final RemoteDirectionLayout layout;

    VodDetailListener(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onVodDetailWithUrlReturn(String returncode, String errormsg, String data) {
        LogEx.d("RemoteDirectionLayout", "returncode : " + returncode + ", errormsg : " + errormsg + ","
                + "data : " + data);
        if (TextUtils.equals(returncode, "0")) {
            try {
                // 修正数组末尾多余的逗号
                if(data.contains("},]}")){
                    data=data.replace("},]}","}]}");
                }
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                HashMap<String, String> playUrls = new HashMap<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    VideoDetailBean vodDetail = VideoDetailBean.getVideoDetailBeanFromJSon(item);
                    // Entries the bean factory returns as null are skipped, so they appear in
                    // neither vodDetails nor playUrls.
                    if (vodDetail == null) {
                        continue;
                    }
                    playUrls.put(vodDetail.getDefinition(), vodDetail.getPlayurl());
                    // The VIP flag starts at "0" and becomes "1" at the first product whose name
                    // contains VIP. For example, names Basic and Gold VIP give "1", while an entry
                    // with no productlist keeps "0".
                    vodDetail.setProductVIP("0");
                    if (item.has("productlist")) {
                        JSONArray productArray = item.getJSONArray("productlist");
                        for (int j = 0; j < productArray.length(); j++) {
                            JSONObject product = productArray.getJSONObject(j);
                            String productName = product.optString("productname");
                            if (productName != null && productName.contains("VIP")) {
                                vodDetail.setProductVIP("1");
                                break;
                            }
                        }
                    }
                    layout.vodDetails.add(vodDetail);
                }
                layout.refreshView();
                // If vodDetails is empty, get(0) throws and the catch only logs it, so nothing
                // plays.
                layout.play(layout.vodDetails.get(0).getPlayurl(), "" + layout.resolveType(layout.programInfo.typeId),
                        layout.programInfo.sourceName);
            } catch (Exception e) {
                LogEx.e("RemoteDirectionLayout", e.getMessage());
            }
        }
    }
}
