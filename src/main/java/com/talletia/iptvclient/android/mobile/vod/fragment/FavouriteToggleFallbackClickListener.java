/*
 * Click handler that toggles the movie's favourite: nothing happens unless canOperate is set, a
 * logged-out user gets a login dialog that pauses playback through DetailLoginCallback, and a
 * logged-in user with a loaded vodBean is sent to removeFavourite or addFavourite.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

/**
 * Same flow as FavouriteToggleClickListener: a favourite is removed, anything else is added.
 * Only the login callback type differs.
 */
class FavouriteToggleFallbackClickListener implements View.OnClickListener {
    final DetailMovieInfoFragment fragment;

    FavouriteToggleFallbackClickListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.canOperate) {
            if (!LoginManager.isLoggedIn()) {
                // Too-frequent taps are swallowed with no dialog and no feedback.
                if (!NetworkUtil.isOperateTooFrequent()) {
                    AlertDialogs.showLoginDialogWithCallback(this.fragment.activity, new DetailLoginCallback(this));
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
