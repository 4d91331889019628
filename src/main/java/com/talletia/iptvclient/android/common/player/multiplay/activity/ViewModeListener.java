/*
 * Passes the mode picked in the vertical mode-select popup straight to the activity's switchMode,
 * the same way PlaybackModeListener does for the horizontal popup.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import com.talletia.iptvclient.android.common.player.multiplay.modeselect.ModeSelectVerPopWindow;

class ViewModeListener implements ModeSelectVerPopWindow.VerModeListener {
    final MultiPlayActivity activity;

    ViewModeListener(MultiPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeSelected(int mode) {
        this.activity.switchMode(mode);
    }
}
