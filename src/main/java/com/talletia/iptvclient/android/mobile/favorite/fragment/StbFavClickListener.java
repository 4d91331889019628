/*
 * Click handler that moves the favorite page's pager to its second page, index 1, reading
 * viewPager from the fragment at click time.
 */
package com.talletia.iptvclient.android.mobile.favorite.fragment;

import android.view.View;

/** Tag "TV": shows page 1. */
class StbFavClickListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    StbFavClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(1);
    }
}
