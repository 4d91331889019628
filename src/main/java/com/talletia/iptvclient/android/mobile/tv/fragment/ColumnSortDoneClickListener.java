/*
 * Forwards each click on the done button to ColumnSortFragment.applySort, which stores the new
 * column order for the tab and then leaves the sort screen.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

class ColumnSortDoneClickListener implements View.OnClickListener {
    final ColumnSortFragment fragment;

    ColumnSortDoneClickListener(ColumnSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Sorting is left entirely to the fragment's applySort.
        this.fragment.applySort();
    }
}
