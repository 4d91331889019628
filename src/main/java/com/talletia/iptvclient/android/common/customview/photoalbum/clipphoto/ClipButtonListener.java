/*
 * Serves two different buttons of PhotoClipActivity. The action code given at construction decides
 * what a click does: code 1 calls retake, and any other value finishes the activity.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.clipphoto;

import android.view.View;

/**
 * OnClickListener class
 */
class ClipButtonListener implements View.OnClickListener {
    final PhotoClipActivity activity;
    final int action;

    ClipButtonListener(PhotoClipActivity photoClipActivity, int i) {
        this.activity = photoClipActivity;
        this.action = i;
    }

    @Override
    public void onClick(View view) {
        // Only the exact value 1 retakes, so an unexpected code closes the screen.
        if (this.action == 1) {
            this.activity.retake();
        } else {
            this.activity.finish();
        }
    }
}
