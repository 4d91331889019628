/*
 * One-shot layout listener that stretches the indicator to the title width and then makes it
 * visible.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.ViewTreeObserver;

class ScaleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DownloadNewFragment fragment;

    ScaleLayoutListener(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first keeps later layout passes from scaling the indicator again.
        this.fragment.titleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Stretch the indicator to the width of the title once both are laid out
        float scale = this.fragment.titleLayout.getWidth() * 1.0f / this.fragment.indicatorView.getWidth();
        // For example a 360 px title and a 120 px indicator give a scale of 3.0.
        this.fragment.indicatorView.setScaleX(scale);
        // 0 is View.VISIBLE.
        this.fragment.indicatorView.setVisibility(0);
    }
}
