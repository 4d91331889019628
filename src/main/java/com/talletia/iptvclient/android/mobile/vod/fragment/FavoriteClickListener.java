/*
 * Toggles the favorite state of the shown title on tap, and sends a user who is not logged in to
 * the login dialog first.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

class FavoriteClickListener implements View.OnClickListener {
    private final DetailSeriesInfoFragment fragment;

    FavoriteClickListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the fragment is busy or before its vodBean has loaded.
        if (fragment.isBusy() || fragment.vodBean == null) {
            return;
        }
        if (!LoginManager.isLoggedIn()) {
            // The login dialog is skipped when NetworkUtil reports taps arriving too often.
            // FavoriteLoginCallback does nothing on confirm, so the tap is not repeated after
            // login.
            if (!NetworkUtil.isOperateTooFrequent()) {
                AlertDialogs.showLoginDialogWithCallback(this.fragment.activity, new FavoriteLoginCallback(this));
            }
        } else {
            // A title not yet among the favorites is added; a favorite is removed.
            if (!fragment.vodBean.favorited) {
                fragment.addFavorite();
            } else {
                fragment.removeFavorite();
            }
        }
    }
}
