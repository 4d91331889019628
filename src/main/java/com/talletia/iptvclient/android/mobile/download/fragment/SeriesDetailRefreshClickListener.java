/*
 * Passes every click to the series detail fragment's onRefreshClick.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class SeriesDetailRefreshClickListener implements View.OnClickListener {
    final SeriesDetailDownloadFragment fragment;
    
    SeriesDetailRefreshClickListener(SeriesDetailDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onRefreshClick();
    }
}
