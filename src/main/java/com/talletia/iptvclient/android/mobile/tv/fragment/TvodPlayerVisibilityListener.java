/*
 * Player-ready callback for TVOD playback in TvFragmentHD that shows the player controls only when
 * the multi-screen head is not visible.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.talletia.iptvclient.android.common.player.fragment.BasePlayerFragment;

class TvodPlayerVisibilityListener implements BasePlayerFragment.PlayerCallback {
    final TvFragmentHD fragment;

    TvodPlayerVisibilityListener(TvFragmentHD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerReady() {
        // A getVisibility() result of 0 means View.VISIBLE, so both INVISIBLE and GONE lead to the
        // controls being shown.
        if (fragment.multiScreenHead.getVisibility() != 0) {
            fragment.playerFragment.showControls();
        }
    }
}
