/*
 * Message switch for the series fragment. Messages 15 and 11 both redraw the stored
 * downloadTaskList without fetching anything. Message 12 finishes a deletion by resetting state.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.os.Handler;
import android.os.Message;

class DownloadedTVSeriesHandler extends Handler {

    final DownloadedTVSeriesFragment fragment;
    
    DownloadedTVSeriesHandler(DownloadedTVSeriesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 15:
            {
                fragment.showDownloadTaskList(fragment.downloadTaskList);
                break;
            }
            // Redraws only. Unlike the other fragments' handlers, it does not reload on message
            // 11.
            case 11:
            {
                fragment.showDownloadTaskList(fragment.downloadTaskList);
                break;
            }

            case 12:
            {
                // Clearing isDeleting here lets SeriesDeleteClickListener start another deletion.
                fragment.isDeleting = false;
                // Resets the selected count and progress, and pushes zero to both progress bars.
                // After that it refreshes the series data, leaves edit mode and refreshes the
                // adapter and views.
                fragment.setSelectedCount(0);
                fragment.progress = 0;
                fragment.progressBar.setProgress(fragment.progress);
                fragment.subProgressBar.setProgress(fragment.progress);
                fragment.refreshSeries(fragment.seriesData);
                fragment.setEditMode(false);
                fragment.episodeAdapter.refreshData();
                fragment.refreshViews();
                break;
            }
            default:
                break;
        }
    }
}
