/*
 * Flips FavoriteFragment.listMode and sets the mode icon and label to match. A click that switches
 * to list shows the list icon and the switch_list_mode text.
 */
package com.talletia.iptvclient.android.mobile.favorite.fragment;

import android.view.View;

/** Switches posters / list. */
class ChangeModeClickListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    ChangeModeClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listMode = !fragment.listMode;
        fragment.changeModeImage.setImageResource(fragment.listMode ? com.ahmobile.android.tvclient.R.drawable.favorite_list_icon : com.ahmobile.android.tvclient.R.drawable.favorite_poster_icon);
        fragment.changeModeText.setText(fragment.listMode ? com.ahmobile.android.tvclient.R.string.switch_list_mode : com.ahmobile.android.tvclient.R.string.switch_poster_mode);
        // The phone fragment stores the inverse as its gridShow and redraws at once.
        fragment.mobileFragment.setListMode(fragment.listMode);
    }
}
