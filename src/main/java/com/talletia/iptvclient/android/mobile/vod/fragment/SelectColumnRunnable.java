/*
 * Applies a column selection to VideoFragment, optionally reloading the column list first. The
 * position field only picks the branch: -1 selects column 0, and any other value takes the index
 * from positionSource instead. A selection is re-applied only if it falls within columnNames.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.vod.ColumnSelectEvent;

class SelectColumnRunnable implements Runnable {
    final VideoFragment videoFragment;

    final boolean refresh;

    final int position;

    final ColumnSelectEvent positionSource;

    SelectColumnRunnable(VideoFragment videoFragment, boolean refresh, int position, ColumnSelectEvent positionSource) {
        this.videoFragment = videoFragment;
        this.refresh = refresh;
        this.position = position;
        this.positionSource = positionSource;
    }

    @Override
    public void run() {
        if (this.refresh) {
            // Columns are reloaded before the bounds check, so the check sees the refreshed
            // columnNames size.
            this.videoFragment.loadColumns();
            if (this.position != -1) {
                // Example: an event position of 5 with 4 column names sets currentPosition to 5
                // but skips reselection.
                this.videoFragment.currentPosition = this.positionSource.getPosition();
                if (this.videoFragment.currentPosition < this.videoFragment.columnNames.size()) {
                    this.videoFragment.reselectColumnIfReady();
                }
            } else {
                // With position -1, column 0 is chosen and is re-applied only when at least one
                // column exists.
                this.videoFragment.currentPosition = 0;
                LogEx.e("VideoFragment", "mSelectedColumnPosition  =  " + this.videoFragment.currentPosition);
                if (this.videoFragment.columnNames.size() > 0) {
                    this.videoFragment.reselectColumnIfReady();
                }
            }
        } else if (this.position != -1) {
            // Without a refresh, the same bounds check runs against the current columnNames.
            this.videoFragment.currentPosition = this.positionSource.getPosition();
            if (this.videoFragment.currentPosition < this.videoFragment.columnNames.size()) {
                this.videoFragment.reselectColumnIfReady();
            }
        } else {
            this.videoFragment.currentPosition = 0;
            LogEx.e("VideoFragment", "mSelectedColumnPosition  =  " + this.videoFragment.currentPosition);
            if (this.videoFragment.columnNames.size() > 0) {
                this.videoFragment.reselectColumnIfReady();
            }
        }
    }
}
