package com.talletia.iptvclient.android.common.player.multiplay;

import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.common.player.fragment.SinglePlayerFragment;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of a channel's detail for a multi-screen window: the window plays the channel's URL; a
 * code that is no channel is a VOD, asked for by its content address.
 */
class ChannelUrlCallback implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {
    final MultiPlayHelper owner;
    final SinglePlayerFragment fragment;

    ChannelUrlCallback(MultiPlayHelper owner, SinglePlayerFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String returnCode, String errorMsg, String json) {
        if (!"0".equals(returnCode) && fragment.getDetailBean() != null) {
            // not a channel: a VOD picked in search plays from its content's address
            owner.playVod(fragment, fragment.getDetailBean().getChannelCode());
        }
        if ("0".equals(returnCode)) {
            try {
                JSONArray data = new JSONObject(json).getJSONArray("data");
                if (data.length() > 0) {
                    ChannelBean bean = ChannelBean.fromJson(data.getJSONObject(0));
                    owner.playChannel(fragment, bean.getUrl(), "1".equals(bean.getIsProtection()));
                }
            } catch (Exception e) {
                LogEx.e(MultiPlayHelper.TAG, e.getMessage());
            }
        }
        if (owner.activity instanceof SupportActivity) {
            ((SupportActivity) owner.activity).hideLoading();
        }
    }
}
