/*
 * Caches the video container's width and height on the fragment once the container has been laid
 * out.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.view.ViewTreeObserver;

class PlayDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlayDetailFragment fragment;

    PlayDetailLayoutListener(PlayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so only the first layout pass is measured and later
        // passes can't overwrite the cached size.
        fragment.videoContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.videoContainerHeight = fragment.videoContainer.getHeight();
        fragment.videoContainerWidth = fragment.videoContainer.getWidth();
    }
}
