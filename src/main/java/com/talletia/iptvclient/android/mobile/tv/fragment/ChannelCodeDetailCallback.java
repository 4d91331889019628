/*
 * Handles the channel-detail response requested by ChannelDetailOnSubscribe and emits one String
 * on the Rx emitter. It emits "0" if any channel in the response's data array has auth flag "0",
 * otherwise an empty string. A non-"0" return code or a JSON failure emits nothing, and onComplete
 * is never called.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 频道详情回调
 *
 */

class ChannelCodeDetailCallback implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {
    /**
     * 节点
     */
    final ChannelDetailOnSubscribe outer;

    /**
     * 发射器
     */
    final io.reactivex.ObservableEmitter e;

    /**
     * 构造函数
     */
    ChannelCodeDetailCallback(ChannelDetailOnSubscribe outer, io.reactivex.ObservableEmitter e) {
        this.outer = outer;
        this.e = e;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String returncode, String errormsg, String jsp) {
        LogEx.d(PageRefreshable.logTag, "getChannelDetailWithURl returncode= " + returncode + "  " +
                "errmsg " + errormsg + "  msg " + jsp);
        if ("0".equals(returncode)) {
            try {
                JSONObject jsonObj = new JSONObject(jsp);
                JSONArray datas = jsonObj.getJSONArray("data");

                String ispauth = "";
                // The loop only ever records "0", so entry order does not matter and several
                // matching channels give the same result.
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject js = datas.getJSONObject(i);
                    ChannelBean channel = ChannelBean.fromJson(js);
                    if ("0".equals(channel.getAuthFlag())) {
                        ispauth = channel.getAuthFlag();
                    }
                }
                e.onNext(ispauth);
            } catch (Exception ex) {
                LogEx.e(PageRefreshable.logTag, ex.getMessage());
            }
        }
    }
}
