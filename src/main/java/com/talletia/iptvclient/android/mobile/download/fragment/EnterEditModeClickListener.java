/*
 * Enters edit mode on the series fragment and clears the all-selected flag. As a result, the next
 * EditToggleClickListener click selects all episodes.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class EnterEditModeClickListener implements View.OnClickListener {

    final DownloadedTVSeriesFragment fragment;
    
    EnterEditModeClickListener(DownloadedTVSeriesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        fragment.setEditMode(true);
        fragment.setAllSelected(false);
    }
}
