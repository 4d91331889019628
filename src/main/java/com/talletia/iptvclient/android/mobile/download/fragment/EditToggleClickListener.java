/*
 * Toggles select-all on the series episodes. With an empty episodeList a click does nothing.
 * Otherwise, if isAllSelected is false, the click selects everything, and if it is true, the click
 * unselects everything.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class EditToggleClickListener implements View.OnClickListener {
    final DownloadedTVSeriesFragment fragment;
    
    EditToggleClickListener(DownloadedTVSeriesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        if (fragment.episodeList.size() == 0) {
            return;
        } else {
            // The fragment's flag is set before the adapter is updated, so both change on the same
            // click.
            if (fragment.isAllSelected) {
                fragment.setAllSelected(false);
                fragment.episodeAdapter.unselectAll();
            } else {
                fragment.setAllSelected(true);
                fragment.episodeAdapter.selectAll();
            }
        }
    }
}
