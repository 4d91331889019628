/*
 * Runnable that re-applies the control fragment's stored program name and episode info to itself,
 * then shows the title captured at construction.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.text.TextUtils;

class DeferredSetupRunnable implements Runnable {
    final ControlPlayerFragment controlFragment;
    final String title;

    DeferredSetupRunnable(ControlPlayerFragment fragment, String s) {
        controlFragment = fragment;
        title = s;
    }

    public void run() {
        controlFragment.setProgramName(controlFragment.programName);
        controlFragment.setEpisodeInfo(controlFragment.episodeInfo);
        // A null or empty title skips showTitle, so only the name and episode info are re-applied.
        if (!TextUtils.isEmpty(title)) {
            controlFragment.showTitle(title);
        }
    }
}
