/*
 * Delete button of the series fragment. It ignores clicks while isDeleting is set, and otherwise
 * calls deleteSelected.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class SeriesDeleteClickListener implements View.OnClickListener {
    final DownloadedTVSeriesFragment fragment;
    
    SeriesDeleteClickListener(DownloadedTVSeriesFragment fragment) {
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
