/*
 * Second step after ChannelDetailWithPrevueCallback: stores the first program of the first data
 * group as TvMainFragment.currentProgram, then refreshes the channel view with the parent's
 * autoPlay flag.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 当前节目
 *
 */

class CurrentPrevueCallback implements SDKPrevueMgr.OnCurrentPrevueReturnListener {
    /**
     * 父节点
     */
    final ChannelDetailWithPrevueCallback parent;

    /**
     *构造函数
     */
    CurrentPrevueCallback(ChannelDetailWithPrevueCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCurrentPrevueReturn(String returnCode, String msg, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            JSONArray tempJA = jsonObj.getJSONArray("data").getJSONArray(0);
            JSONObject js = tempJA.getJSONObject(0);
            parent.fragment.currentProgram = ChannelProgramBean.fromJson(js);
        } catch (Exception e) {
            LogEx.e(parent.fragment.logTag, e.getMessage());
        }

        // Runs whatever the return code and even when parsing failed, so the refresh always
        // happens; after a failure currentProgram keeps its previous value.
        parent.fragment.refreshChannel(parent.autoPlay);
    }
}
