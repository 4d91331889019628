/*
 * Relays channel-info requests from the player's control fragment to TvFragmentHD, passing the
 * parameter and channel code straight through to its forwardChannelInfo.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.talletia.iptvclient.android.common.player.fragment.ControlPlayerFragment;

class TvodControlCallback implements ControlPlayerFragment.ForwardListener {
    final TvFragmentHD fragment;

    TvodControlCallback(TvFragmentHD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelInfo(String param, String channelCode) {
        // Forwarded unchanged to the fragment's forwardChannelInfo.
        this.fragment.forwardChannelInfo(param, channelCode);
    }
}
