/*
 * Toggles zoom on a double tap in ClipZoomImageView, using the tap point as the zoom centre. Below
 * the shared static midScale it animates up to midScale; at or above it, it animates back to the
 * view's own minScale. The view's isAnimating flag is set here and blocks further double taps;
 * nothing in this class clears it.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.clipphoto;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * OnGestureListener class
 */
class ClipZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ClipZoomImageView zoomView;

    ClipZoomGestureListener(ClipZoomImageView clipZoomImageView) {
        this.zoomView = clipZoomImageView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // Consuming the tap while animating keeps a second ZoomAnimator from being scheduled on
        // top of the first.
        if (this.zoomView.isAnimating) {
            return true;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Example: with midScale 2.0, a scale of 1.0 zooms up to 2.0, while a scale of 2.0 or 3.0
        // zooms back to minScale.
        if (this.zoomView.getScale() < ClipZoomImageView.midScale) {
            ClipZoomImageView clipZoomImageView = this.zoomView;
            clipZoomImageView.postDelayed(clipZoomImageView.new ZoomAnimator(ClipZoomImageView.midScale, x, y), 16);
            this.zoomView.isAnimating = true;
            return true;
        }
        ClipZoomImageView clipZoomImageView2 = this.zoomView;
        clipZoomImageView2.postDelayed(clipZoomImageView2.new ZoomAnimator(this.zoomView.minScale, x, y), 16);
        this.zoomView.isAnimating = true;
        return true;
    }
}
