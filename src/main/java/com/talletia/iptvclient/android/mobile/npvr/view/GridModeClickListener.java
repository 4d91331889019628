/*
 * Switches the owning fragment, reached through the mode's fragment field, to its grid mode and
 * applies it.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.view.View;

class GridModeClickListener implements View.OnClickListener {

    final NpvrRecordingsFragment.GridMode mode;

    GridModeClickListener(NpvrRecordingsFragment.GridMode mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // currentMode is assigned before apply so that later reads of currentMode see the grid
        // mode.
        mode.fragment.currentMode = mode.fragment.gridMode;
        mode.fragment.currentMode.apply();
    }
}
