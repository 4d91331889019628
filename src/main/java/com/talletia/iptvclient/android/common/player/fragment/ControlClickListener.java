/*
 * Click handler that makes the fragment refresh its controls through updateControls, whichever
 * view was clicked.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
    final ControlPlayerFragment fragment;

    ControlClickListener(ControlPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.updateControls();
    }
}
