/*
 * Relays forward events from ControlPlayerFragment to TvMainFragment.forwardChannelInfo, passing
 * the channel type and channel code through unchanged.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.talletia.iptvclient.android.common.player.fragment.ControlPlayerFragment;

/**
 * 播放控制
 */

class ControlPlayerForwarder implements ControlPlayerFragment.ForwardListener {
    final TvMainFragment fragment;

    ControlPlayerForwarder(TvMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onForward(String channelType, String channelCode) {
        fragment.forwardChannelInfo(channelType, channelCode);
    }
}
