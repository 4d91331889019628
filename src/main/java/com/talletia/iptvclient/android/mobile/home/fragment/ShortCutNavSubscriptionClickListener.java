/*
 * Opens SubscriptionFragment from the shortcut panel through ShortCutNavFragment.openFragment for
 * a logged-in user. Otherwise it shows the login dialog, but only when
 * NetworkUtil.isOperateTooFrequent() returns false.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.order.fragment.SubscriptionFragment;

class ShortCutNavSubscriptionClickListener implements View.OnClickListener {
    final ShortCutNavFragment fragment;

    ShortCutNavSubscriptionClickListener(ShortCutNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A fresh SubscriptionFragment with no arguments is built on each logged-in tap. The
        // frequency check applies only to the dialog branch.
        if (LoginManager.isLoggedIn()) {
            SubscriptionFragment frag = new SubscriptionFragment();
            ShortCutNavFragment.openFragment(fragment, frag);
        } else if (!NetworkUtil.isOperateTooFrequent()) {
            AlertDialogs.showLoginDialog(fragment.activity, false);
        }
    }
}
