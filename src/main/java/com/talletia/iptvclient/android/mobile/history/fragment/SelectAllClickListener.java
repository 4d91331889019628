/*
 * Click handler that marks or clears every item on the visible tab, then refreshes the page's
 * select-all label and delete bar.
 */
package com.talletia.iptvclient.android.mobile.history.fragment;

import android.view.View;

/** Select all / none on the current tab. */
class SelectAllClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    SelectAllClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Inverts the page's allSelected flag: when everything is marked a click clears the tab,
        // otherwise it marks all; tab 0 is VOD, any other is TV.
        boolean all = !fragment.allSelected;
        if (fragment.currentTab == 0) {
            fragment.vodFragment.setAllEditMode(all);
        } else {
            fragment.tvFragment.setAllEditMode(all);
        }
        fragment.updateSelectAllText();
        fragment.updateDeleteLayout();
    }
}
