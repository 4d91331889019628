/*
 * Selection listener for the recordings sort choice: the selected position is used directly as the
 * fragment's sortType value, and the list reloads only when that value changes.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.view.View;
import android.widget.AdapterView;

/** A new sort order reloads the list. */
class NpvrSortListener implements AdapterView.OnItemSelectedListener {
    final NpvrRecordingsFragment fragment;

    NpvrSortListener(NpvrRecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Choosing the order already in use does nothing, so no reload runs.
        if (position != fragment.sortType) {
            fragment.sortType = position;
            fragment.refreshList();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
