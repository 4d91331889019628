/*
 * Pauses the player fragment's playback when a visibility change finds TvMainFragment's player
 * layout INVISIBLE or GONE; nothing here resumes it when it becomes visible.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.player.fragment.BasePlayerFragment;

/**
 * 播放发生变化
 *
 */

class PlayerVisibilityWatcher implements BasePlayerFragment.VisibilityListener {
    /**
     * 大类
     */
    final TvMainFragment fragment;

    /**
     * 构造函数
     */
    PlayerVisibilityWatcher(TvMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged() {
        if (fragment.playerLayout.getVisibility() != View.VISIBLE) {
            fragment.playerFragment.pausePlayback();
        }
    }
}
