/*
 * Passes the press to the phone fragment's deleteSelected, which returns at once when nothing is
 * marked and otherwise deletes on the server.
 */
package com.talletia.iptvclient.android.mobile.favorite.fragment;

import android.view.View;

/** Delete bar: removes the marked favourites. */
class DeleteClickListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    DeleteClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileFragment.deleteSelected();
    }
}
