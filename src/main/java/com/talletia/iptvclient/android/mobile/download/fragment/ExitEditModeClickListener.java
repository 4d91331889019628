/*
 * Leaves edit mode on the series fragment. Unlike entering edit mode, it does not touch the
 * all-selected flag.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class ExitEditModeClickListener implements View.OnClickListener {
    final DownloadedTVSeriesFragment fragment;
    
    ExitEditModeClickListener(DownloadedTVSeriesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        fragment.setEditMode(false);
    }
}
