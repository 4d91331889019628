/*
 * Click handler for the favourite button on the movie detail screen. It does nothing unless
 * canOperate is set; a logged-out user gets a login dialog that pauses playback through
 * FavouriteLoginCallback, and a logged-in user with a loaded vodBean is sent to removeFavourite or
 * addFavourite.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

/**
 * Toggles the favourite using vodBean's flag: a favourite is removed, anything else is
 * added.
 */
class FavouriteToggleClickListener implements View.OnClickListener {
    final DetailMovieInfoFragment fragment;

    FavouriteToggleClickListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.canOperate) {
            if (!LoginManager.isLoggedIn()) {
                // A tap judged too frequent is dropped without any dialog.
                if (!NetworkUtil.isOperateTooFrequent()) {
                    AlertDialogs.showLoginDialogWithCallback(this.fragment.activity, new FavouriteLoginCallback(this));
                }
            } else if (this.fragment.vodBean != null) {
                if (this.fragment.vodBean.favorited) {
                    this.fragment.removeFavourite();
                } else {
                    this.fragment.addFavourite();
                }
            }
        }
    }
}
