/*
 * Rx source that, on subscription, asks SDKChannelMgr for details of the owner's current channel
 * and gives the emitter to ChannelCodeDetailCallback, which emits later.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.service.channel.SDKChannelMgr;

import java.util.HashMap;

/**
 * 频道详情
 *
 */

class ChannelDetailOnSubscribe implements io.reactivex.ObservableOnSubscribe<String> {
    /**
     * 拥有者
     */
    final PageRefreshable owner;

    /**
     * 构造函数
     */
    ChannelDetailOnSubscribe(PageRefreshable owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<String> e) throws Exception {
        SDKChannelMgr channelMgr = new SDKChannelMgr();

        HashMap<String, String> params = new HashMap<String, String>();
        // owner.channel is read at subscription time, so it must be set before subscribing.
        params.put("channelcode", owner.channel.getChannelcode());
        channelMgr.getChannelDetailWithURl(params, new ChannelCodeDetailCallback(this, e));
    }
}
