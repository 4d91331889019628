/*
 * Forwards every click on its view to the series fragment's onActionClick, no matter which view
 * was clicked.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class DownloadedTVSeriesActionClickListener implements View.OnClickListener {
    final DownloadedTVSeriesFragment fragment;
    
    DownloadedTVSeriesActionClickListener(DownloadedTVSeriesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        fragment.onActionClick();
    }
}
