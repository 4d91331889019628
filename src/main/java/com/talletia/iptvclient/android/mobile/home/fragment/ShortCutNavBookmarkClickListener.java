/*
 * Opens the bookmark screen from the shortcut panel for a logged-in user. Otherwise it shows the
 * login dialog, but only when NetworkUtil.isOperateTooFrequent() returns false.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

class ShortCutNavBookmarkClickListener implements View.OnClickListener {
    final ShortCutNavFragment fragment;

    ShortCutNavBookmarkClickListener(ShortCutNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The frequency check guards only the login dialog, so a logged-in user's taps open the
        // bookmark page every time.
        if (LoginManager.isLoggedIn()) {
            ActivityNavigator.openBookmark(fragment.activity);
        } else if (!NetworkUtil.isOperateTooFrequent()) {
            AlertDialogs.showLoginDialog(fragment.activity, false);
        }
    }
}
