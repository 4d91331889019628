/*
 * One-shot layout listener that stores the player view's measured height and width as the
 * fragment's defaults. It passes them to MainActivity.setPlayerSize and moves the player to
 * bottomY. Unlike PlayerLayoutListener, it does not fetch or refresh the player fragment.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.ViewTreeObserver;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.MainActivity;

class PlayerSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TvFragmentHD fragment;

    PlayerSizeListener(TvFragmentHD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first means later layout passes do not repeat the resize and move.
        this.fragment.playerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.fragment.playerDefaultHeight = this.fragment.playerView.getHeight();
        this.fragment.playerDefaultWidth = this.fragment.playerView.getWidth();
        LogEx.d(this.fragment.tag, "mPlayerDefaultHeight=" + this.fragment.playerDefaultHeight + " mPlayerDefaultWidth=" + this.fragment.playerDefaultWidth);
        ((MainActivity) this.fragment.activity).setPlayerSize(this.fragment.playerDefaultWidth, this.fragment.playerDefaultHeight);
        ((MainActivity) this.fragment.activity).movePlayer(this.fragment.bottomY);
        LogEx.d(this.fragment.tag, "movePlayer=" + this.fragment.bottomY);
    }
}
