/*
 * Moves FavoriteFragment.viewPager to index 0; it keeps no state of its own and needs the pager to
 * exist before any click.
 */
package com.talletia.iptvclient.android.mobile.favorite.fragment;

import android.view.View;

/** Tag "phone": shows page 0. */
class MobileFavClickListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    MobileFavClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(0);
    }
}
