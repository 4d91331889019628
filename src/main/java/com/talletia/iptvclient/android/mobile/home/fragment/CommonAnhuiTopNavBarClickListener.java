/*
 * Handles a tap on the top navigation bar of CommonAnhuiTopNavBarFragment. Nothing happens when
 * NetworkUtil.isOperateTooFrequent() returns true. Otherwise a logged-out user gets the login
 * dialog over the fragment's activity, and a logged-in user causes a TopNavEvent to be posted on
 * the default EventBus.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

import org.greenrobot.eventbus.EventBus;

import com.talletia.iptvclient.android.common.eventbus.home.TopNavEvent;

class CommonAnhuiTopNavBarClickListener implements View.OnClickListener {
    final CommonAnhuiTopNavBarFragment fragment;

    CommonAnhuiTopNavBarClickListener(CommonAnhuiTopNavBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isOperateTooFrequent()) {
            if (!LoginManager.isLoggedIn()) {
                AlertDialogs.showLoginDialog(fragment.activity, false);
            } else {
                EventBus.getDefault().post(new TopNavEvent());
            }
        }
    }
}
