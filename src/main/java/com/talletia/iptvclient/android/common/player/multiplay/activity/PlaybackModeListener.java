/*
 * Passes the mode picked in the horizontal mode-select popup straight to the activity's
 * switchMode, the same way ViewModeListener does for the vertical popup.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import com.talletia.iptvclient.android.common.player.multiplay.modeselect.ModeSelectHorPopWindow;

class PlaybackModeListener implements ModeSelectHorPopWindow.HorModeListener {
    final MultiPlayActivity activity;

    PlaybackModeListener(MultiPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeSelected(int mode) {
        this.activity.switchMode(mode);
    }
}
