/*
 * Routes clicks from the embedded player's control-bar buttons to PlayerFragment by view id, with
 * one instance per button, all bound to the same fragment. Each branch calls the fragment's own
 * action. Every click, including one on an id not listed, ends in showControls, which pushes the
 * controls' hide back to five seconds after this click.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;

/**
 * Buttons of the embedded player's control bar.
 */
class PlayerButtonListener implements View.OnClickListener {
    final PlayerFragment fragment;

    PlayerButtonListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.player_play_pause) {
            // Play/pause covers three states. A stopped player reopens its URL through
            // startPlayback. A paused one resumes in place. A playing one pauses, which also
            // stores a resume point.
            if (fragment.isPaused || fragment.stopped) {
                if (fragment.stopped) {
                    fragment.startPlayback();
                } else {
                    fragment.resumePlayback();
                }
            } else {
                fragment.pausePlayback();
            }
        } else if (id == R.id.player_full_screen) {
            if (fragment.fullScreen) {
                fragment.exitFullScreen();
            } else {
                fragment.enterFullScreen();
            }
        } else if (id == R.id.player_rate) {
            fragment.showRateSelect(v);
        } else if (id == R.id.player_cast) {
            fragment.showCastDevices();
        } else if (id == R.id.player_share) {
            fragment.share(v);
        } else if (id == R.id.player_float) {
            fragment.playInFloatingWindow();
        } else if (id == R.id.player_multiscreen) {
            fragment.showMultiScreen();
        }
        fragment.showControls();
    }
}
