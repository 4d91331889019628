/*
 * Pauses playback whenever a visibility change leaves the player layout not VISIBLE, so both
 * INVISIBLE and GONE pause it; becoming visible again does not resume.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.player.fragment.BasePlayerFragment;

/**
 * 检查播放窗口
 *
 */

class PlayerVisibilityChecker implements BasePlayerFragment.VisibilityListener {
    final TvMainFragment fragment;

    PlayerVisibilityChecker(TvMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged() {
        if (fragment.playerLayout.getVisibility() != View.VISIBLE) {
            fragment.playerFragment.pausePlayback();
        }
    }
}
