/*
 * Links a row's seek bar to playback. While the bar moves, the row's current-time label shows the
 * formatted progress. On release, the progress is sent to the DLNA manager with action code 3.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.widget.SeekBar;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PlayListFragment.MovieListAdapter adapter;
    final PlayListFragment.MovieListAdapter.ViewHolder viewHolder;

    ProgressSeekBarListener(PlayListFragment.MovieListAdapter movieListAdapter, PlayListFragment.MovieListAdapter.ViewHolder viewHolder) {
        this.adapter = movieListAdapter;
        this.viewHolder = viewHolder;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for both user drags and programmatic changes, since fromUser is not checked.
        this.viewHolder.currentTimeText.setText(this.adapter.playListFragment.formatTime(progress));
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the release sends a command, so one drag produces one request. The progress travels
        // as a decimal string, e.g. 125 becomes "125".
        DlnaManager.getInstance().sendCommand(1, this.adapter.playListFragment.listIndex, this.adapter.playListFragment.selectedPosition, 3, "" + seekBar.getProgress());
    }
}
