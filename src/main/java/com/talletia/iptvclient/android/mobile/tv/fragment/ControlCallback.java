/*
 * Holds a TvFragmentHD so that the control player fragment can report program and channel info
 * back to it through the ForwardListener interface.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.talletia.iptvclient.android.common.player.fragment.ControlPlayerFragment;

class ControlCallback implements ControlPlayerFragment.ForwardListener {
    final TvFragmentHD fragment;

    ControlCallback(TvFragmentHD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelInfo(String program, String channel) {
        // Forwarded unchanged to the fragment's forwardChannelInfo.
        this.fragment.forwardChannelInfo(program, channel);
    }
}
