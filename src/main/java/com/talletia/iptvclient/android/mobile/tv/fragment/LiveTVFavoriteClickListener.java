package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

/**
 * Heart button of the channel list: asks to log in first, then toggles the current channel's
 * favourite state.
 */
class LiveTVFavoriteClickListener implements View.OnClickListener {
    final LiveTVFragment fragment;

    LiveTVFavoriteClickListener(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isOperateTooFrequent()) {
            return;
        }
        if (!LoginManager.isLoggedIn()) {
            AlertDialogs.showLoginDialogWithCallback(fragment.activity, new PlayerEventListener(fragment));
            return;
        }
        fragment.toggleFavorite();
    }
}
