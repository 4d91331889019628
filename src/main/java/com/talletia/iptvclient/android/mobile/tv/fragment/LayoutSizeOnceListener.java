/*
 * On the first global layout, reports the mini player container's width and height to MainActivity
 * with a top offset of 0, storing height in smallScreenMode and width in layoutMode.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.ViewTreeObserver;

import com.talletia.iptvclient.android.mobile.MainActivity;

/**
 * 初次监听
 */

class LayoutSizeOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TvMainFragment fragment;

    LayoutSizeOnceListener(TvMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters itself before measuring, so later layout passes do not report sizes again.
        fragment.miniPlayerContainer.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);

        fragment.smallScreenMode = fragment.miniPlayerContainer
                .getHeight();
        fragment.layoutMode = fragment.miniPlayerContainer
                .getWidth();
        ((MainActivity) fragment.activity).setPlayerSize(
                fragment.layoutMode, fragment.smallScreenMode);
        ((MainActivity) fragment.activity)
                .setPlayerTopOffset(0);
    }
}
