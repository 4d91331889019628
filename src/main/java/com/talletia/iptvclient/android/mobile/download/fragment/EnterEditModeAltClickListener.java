/*
 * Enters edit mode on the series fragment and clears the all-selected flag. As a result, the next
 * EditToggleClickListener click selects all episodes.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class EnterEditModeAltClickListener implements View.OnClickListener {
    final DownloadedTVSeriesFragment fragment;
    
    EnterEditModeAltClickListener(DownloadedTVSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setEditMode(true);
        fragment.setAllSelected(false);
    }
}
