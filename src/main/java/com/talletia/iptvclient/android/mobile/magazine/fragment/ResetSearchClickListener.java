/*
 * Clears the search on click, then updates history visibility, in that order so visibility is
 * worked out after the search is cleared.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class ResetSearchClickListener implements View.OnClickListener {
    final MagazineSearchAddFragment fragment;

    ResetSearchClickListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.clearSearch();
        this.fragment.updateHistoryVisibility();
    }
}
