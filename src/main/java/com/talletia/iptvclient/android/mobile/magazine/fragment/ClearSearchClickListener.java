/*
 * On click, returns the search box to its empty, unsearched state, then puts focus and the soft
 * keyboard back on it.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final MagazineSearchAddFragment fragment;

    ClearSearchClickListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.hasSearched = false;
        this.fragment.searchEdit.setText("");
        // Both flags are set before onSearchTextChanged runs, so that call happens with the
        // cleared state already in place.
        this.fragment.needsHintReset = true;
        this.fragment.onSearchTextChanged();
        this.fragment.searchEdit.requestFocus();
        this.fragment.showSoftInput(this.fragment.searchEdit);
    }
}
