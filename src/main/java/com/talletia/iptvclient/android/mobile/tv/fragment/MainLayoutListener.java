/*
 * One-shot layout listener for the main TV fragment. Once the mini player container has been
 * measured, it stores the container's size and passes it to MainActivity, which resizes the player
 * and moves it to offset 0.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.ViewTreeObserver;

import com.talletia.iptvclient.android.mobile.MainActivity;

class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TvMainFragment fragment;

    MainLayoutListener(TvMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        this.fragment.miniPlayerContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Height goes into smallScreenMode and width into layoutMode; setPlayerSize receives them
        // in the order width, then height.
        this.fragment.smallScreenMode = this.fragment.miniPlayerContainer.getHeight();
        this.fragment.layoutMode = this.fragment.miniPlayerContainer.getWidth();
        ((MainActivity) this.fragment.activity).setPlayerSize(this.fragment.layoutMode, this.fragment.smallScreenMode);
        ((MainActivity) this.fragment.activity).movePlayer(0);
    }
}
