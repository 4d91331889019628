/*
 * On global layout, measures the header, status bar and mini player container and reports the
 * player size and top offset to MainActivity.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.ViewTreeObserver;

import com.talletia.iptvclient.android.mobile.MainActivity;

/**
 * 布局监听
 *
 */

class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TvMainFragment fragment;

    LayoutSizeListener(TvMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // A zero savedOrientation means not yet measured. Once the header plus status bar height
        // is non-zero, this block never runs again, although the listener is not removed here. If
        // that sum is 0, measurement repeats on the next layout.
        if (fragment.savedOrientation == 0) {
            // 头部与状态栏的高度之和
            fragment.savedOrientation = fragment.multiScreenHead.getHeight() + fragment.topStatusBar.getHeight();
            fragment.smallScreenMode = fragment.miniPlayerContainer.getHeight();
            fragment.layoutMode = fragment.miniPlayerContainer.getWidth();
            ((MainActivity) fragment.activity).setPlayerSize(fragment.layoutMode, fragment.smallScreenMode);
            ((MainActivity) fragment.activity).setPlayerTopOffset(fragment.savedOrientation);
        }
    }
}
