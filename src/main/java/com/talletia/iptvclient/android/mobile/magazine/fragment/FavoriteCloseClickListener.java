package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

import com.talletia.fragmentlib.SupportFragment;

/**
 * The close button of the favourites-adding page: closes the host activity without adding.
 */
class FavoriteCloseClickListener implements View.OnClickListener {
    final MagazineFavoriteAddFragment fragment;

    FavoriteCloseClickListener(MagazineFavoriteAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideSoftInput();
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
