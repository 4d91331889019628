/*
 * Flips the favorite flag via DetailMovieInfoFragment.setFavorite, passing "0" when favoriteInfo
 * says favorited and "1" otherwise. A click before favoriteInfo exists has no effect.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class DetailMovieInfoFavoriteToggleListener implements View.OnClickListener {
    final DetailMovieInfoFragment fragment;

    DetailMovieInfoFavoriteToggleListener(DetailMovieInfoFragment detailMovieInfoFragment) {
        this.fragment = detailMovieInfoFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.favoriteInfo != null) {
            if (this.fragment.favoriteInfo.favorited) {
                DetailMovieInfoFragment.setFavorite(this.fragment, "0");
            } else {
                DetailMovieInfoFragment.setFavorite(this.fragment, "1");
            }
        }
    }
}
