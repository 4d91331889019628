/*
 * Click handler that starts playback of the selected channel, but only for a logged-in user.
 * Nothing happens when no channel is selected or when NetworkUtil.isOperateTooFrequent() is true.
 * A guest gets a login dialog instead, and playback is not started.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

/**
    * 登录再播放
    */
    class LoginRequiredClickListener implements View.OnClickListener {

        final TVScheduleFragment fragment;

        LoginRequiredClickListener(TVScheduleFragment fragment) {

            this.fragment = fragment;

        }

        @Override
        public void onClick(View view) {
            // The throttle is checked before the login test, so it gates the dialog as well as
            // playback.
            if (fragment.selectedChannel == null || NetworkUtil.isOperateTooFrequent()) {
                return;
            }
            if (!LoginManager.isLoggedIn()) {
                AlertDialogs.showLoginDialogWithCallback(fragment.activity, new LoginRequiredCallback(this));
                return;
            }

            fragment.startPlayback();
        }
    }
