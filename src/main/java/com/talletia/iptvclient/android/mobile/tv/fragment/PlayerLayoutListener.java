/*
 * One-shot layout listener for TvFragmentHD. After the player view is measured, it stores the
 * view's default width and height and has MainActivity resize the player and move it to bottomY.
 * It then takes the activity's player fragment and refreshes its view.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.ViewTreeObserver;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.MainActivity;

class PlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TvFragmentHD fragment;

    PlayerLayoutListener(TvFragmentHD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        this.fragment.playerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The move below uses bottomY as it stands when this fires, so it relies on
        // BottomLayoutListener having recorded the bottom edge first.
        this.fragment.playerDefaultHeight = this.fragment.playerView.getHeight();
        this.fragment.playerDefaultWidth = this.fragment.playerView.getWidth();
        LogEx.d(this.fragment.tag, "mPlayerDefaultHeight=" + this.fragment.playerDefaultHeight + " mPlayerDefaultWidth=" + this.fragment.playerDefaultWidth);
        ((MainActivity) this.fragment.activity).setPlayerSize(this.fragment.playerDefaultWidth, this.fragment.playerDefaultHeight);
        ((MainActivity) this.fragment.activity).movePlayer(this.fragment.bottomY);
        LogEx.d(this.fragment.tag, "movePlayer=" + this.fragment.bottomY);
        // The fragment's playerFragment is replaced with the activity's fragment here, and
        // refreshView runs only if that fragment is not null.
        this.fragment.playerFragment = ((MainActivity) this.fragment.activity).getPlayerFragment();
        if (this.fragment.playerFragment != null) {
            this.fragment.playerFragment.refreshView();
        }
    }
}
