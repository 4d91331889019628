/*
 * Sets FavoriteFragment.editMode to true and only then calls toggleEditMode, so the flag already
 * holds the new state when that method runs.
 */
package com.talletia.iptvclient.android.mobile.favorite.fragment;

import android.view.View;

/** Edit: enters edit mode on the phone favourites. */
class EditClickListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    EditClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editMode = true;
        fragment.toggleEditMode();
    }
}
