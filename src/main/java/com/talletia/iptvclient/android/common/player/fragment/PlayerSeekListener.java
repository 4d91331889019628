package com.talletia.iptvclient.android.common.player.fragment;

import android.widget.SeekBar;

/**
 * Seek bar of the embedded player: the position is applied when the finger lifts.
 */
class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerFragment fragment;

    PlayerSeekListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.playerHandler.removeMessages(0);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.seekTo(seekBar.getProgress());
        fragment.onSeekEnd();
    }
}
