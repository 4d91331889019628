/*
 * Final step of the channel detail load. It parses the current prevue response, stores the first
 * program of the first channel as the fragment's programInfo, and then calls onDetailLoaded in
 * every case.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;

import org.json.JSONArray;
import org.json.JSONObject;

class PrevueListener implements SDKPrevueMgr.OnCurrentPrevueReturnListener {
    final ChannelDetailListener outer;

    PrevueListener(ChannelDetailListener channelDetailListener) {
        this.outer = channelDetailListener;
    }

    @Override
    public void onCurrentPrevueReturn(String resultCode, String errMsg, String msg) {
        // resultCode is not checked, so a failed response shows up only as a parse exception.
        try {
            JSONObject prevueJson = new JSONObject(msg);
            JSONArray jsonArray = prevueJson.getJSONArray("data");
            this.outer.fragment.programInfo = ChannelProgramBean.fromJson(jsonArray.getJSONArray(0).getJSONObject(0));
        } catch (Exception e) {
            LogEx.e(this.outer.fragment.tag, e.getMessage());
        }
        // This call sits outside the try block, so onDetailLoaded runs whether parsing succeeded
        // or not; after a failure, programInfo keeps its previous value.
        this.outer.fragment.onDetailLoaded();
    }

}
