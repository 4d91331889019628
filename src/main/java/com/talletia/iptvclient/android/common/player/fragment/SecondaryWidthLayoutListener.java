/*
 * Sends the secondary container's width to PlaybackTracker on the first global layout, then
 * removes itself so it reports only once. The isAlive check is needed because removing from a dead
 * observer throws.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.ViewTreeObserver;

import com.talletia.iptvclient.android.mobile.blackout.PlaybackTracker;

class SecondaryWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlayerFragment playerFragment;
    final ViewTreeObserver observer;

    SecondaryWidthLayoutListener(PlayerFragment owner, ViewTreeObserver viewTreeObserver) {
        playerFragment = owner;
        observer = viewTreeObserver;
    }

    @Override
    public void onGlobalLayout() {
        PlaybackTracker.getInstance().setSecondaryWidth(playerFragment.secondaryContainer.getWidth());
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(this);
        }
    }
}
