package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;

/**
 * Hides the control bar (controls true) or the progress row (controls false) of the play control
 * page, unless the user is touching a bar.
 */
class ControlsHideRunnable implements Runnable {
    final ControlPlayerFragment fragment;
    final boolean controls;

    ControlsHideRunnable(ControlPlayerFragment fragment, boolean controls) {
        this.fragment = fragment;
        this.controls = controls;
    }

    @Override
    public void run() {
        if (fragment.userTouching) {
            return;
        }
        View view = controls ? fragment.controlsView : fragment.progressView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
