/*
 * Toggle for the play/pause control: a click calls pausePlayback when videoPlayer is playing and
 * resumePlayback otherwise. videoPlayer must be non-null by the time of the click.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final ControlPlayerFragment fragment;

    PlayPauseClickListener(ControlPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.videoPlayer.isPlaying()) {
            fragment.pausePlayback();
        } else {
            fragment.resumePlayback();
        }
    }
}
