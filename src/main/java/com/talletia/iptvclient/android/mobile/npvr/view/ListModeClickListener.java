/*
 * Switches the owning fragment, reached through the mode's fragment field, to its list mode and
 * applies it.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.view.View;

class ListModeClickListener implements View.OnClickListener {

    final NpvrRecordingsFragment.ListMode mode;

    ListModeClickListener(NpvrRecordingsFragment.ListMode mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // currentMode is assigned before apply so that later reads of currentMode see the list
        // mode.
        mode.fragment.currentMode = mode.fragment.listMode;
        mode.fragment.currentMode.apply();
    }
}
