/*
 * Marks all or clears the phone favourites by inverting FavoriteFragment.allSelected, then passes
 * the resulting marked count to updateSelectState.
 */
package com.talletia.iptvclient.android.mobile.favorite.fragment;

import android.view.View;

/** Select all / none in edit mode. */
class SelectAllClickListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    SelectAllClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileFragment.setAllSelected(!fragment.allSelected);
        fragment.updateSelectState(fragment.mobileFragment.getSelectedCount());
    }
}
