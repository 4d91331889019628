/*
 * Toggles the favorite state of the fragment's selected channel. With no channel selected, nothing
 * happens. A guest gets a login dialog whose cancel re-enables gravity induction. A logged-in user
 * removes the favorite when the flag is "1" and adds it otherwise. Both the dialog and the toggle
 * are skipped while NetworkUtil.isOperateTooFrequent() is true.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

/**
     * 点击收藏
     */
    class FavoriteClickListener implements View.OnClickListener {

        final TVScheduleFragment fragment;

        FavoriteClickListener(TVScheduleFragment fragment) {

            this.fragment = fragment;

        }

        @Override
        public void onClick(View view) {
            if (fragment.selectedChannel == null)
                return;
            if(!LoginManager.isLoggedIn()) {
                if(!NetworkUtil.isOperateTooFrequent()) {
                    AlertDialogs.showLoginDialogWithCallback(fragment.activity, new GravityInductionLoginCallback(this));
                }
            } else {
                if(!NetworkUtil.isOperateTooFrequent()) {
                    // Any value other than "1", including null, counts as not favorited and leads
                    // to an add.
                    if (TextUtils.equals(fragment.selectedChannel.getIsfavourite(), "1")) {
                        fragment.delFavoriteChannel(fragment.selectedChannel);
                    } else {
                        fragment.addFavoriteChannel(fragment.selectedChannel);
                    }
                }
            }


        }
    }
