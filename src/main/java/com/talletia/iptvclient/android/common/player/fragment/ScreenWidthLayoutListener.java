/*
 * Reports the player container's width to PlaybackTracker after a layout pass, then unregisters
 * itself so the width is sent once. The isAlive check avoids calling remove on a dead observer,
 * which throws.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.ViewTreeObserver;

import com.talletia.iptvclient.android.mobile.blackout.PlaybackTracker;

class ScreenWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlayerFragment playerFragment;
    final ViewTreeObserver observer;

    ScreenWidthLayoutListener(PlayerFragment owner, ViewTreeObserver viewTreeObserver) {
        playerFragment = owner;
        observer = viewTreeObserver;
    }

    @Override
    public void onGlobalLayout() {
        PlaybackTracker.getInstance().setPlayerWidth(playerFragment.playerContainer.getWidth());
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(this);
        }
    }
}
