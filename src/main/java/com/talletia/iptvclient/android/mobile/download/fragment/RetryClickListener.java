package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

/**
 * Starts deleting the selected items, but only when no deletion is in progress.
 */
class RetryClickListener implements View.OnClickListener {
    final DownloadedTVSeriesFragment fragment;
    
    RetryClickListener(DownloadedTVSeriesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        if (fragment.isDeleting) {
            return;
        } else {
            fragment.deleteSelected();
        }
    }
}
