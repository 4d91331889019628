/*
 * Passes each forward event from ControlPlayerFragment, with its channel type and channel code,
 * straight to TvMainFragment.forwardChannelInfo without checking or changing either value.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.talletia.iptvclient.android.common.player.fragment.ControlPlayerFragment;

/**
 * 事件侦听
 *
 */

class ControlPlayerEventListener implements ControlPlayerFragment.ForwardListener {
    /**
     * 大组件
     */
    final TvMainFragment fragment;

    /**
     * 构造函数
     */
    ControlPlayerEventListener(TvMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onForward(String channelType, String channelCode) {
        fragment.forwardChannelInfo(channelType, channelCode);
    }
}
