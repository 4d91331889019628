/*
 * Sets FavoriteFragment.editMode to false and only then calls toggleEditMode, so the flag already
 * holds the new state when that method runs.
 */
package com.talletia.iptvclient.android.mobile.favorite.fragment;

import android.view.View;

/** Cancel: leaves edit mode. */
class CancelClickListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    CancelClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editMode = false;
        fragment.toggleEditMode();
    }
}
