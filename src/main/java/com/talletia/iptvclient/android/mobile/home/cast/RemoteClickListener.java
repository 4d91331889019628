/*
 * Opens the remote control screen from the menu. Unlike the multi-screen and play-list items, it
 * needs login but neither STB binding nor a current DLNA device. When logged in, it builds a
 * RemoteControlFragment with three boolean arguments, posts it through postFragment and dismisses
 * the menu.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.remote.fragment.RemoteControlFragment;

class RemoteClickListener implements View.OnClickListener {

    final MenuPopupWindow owner;

    RemoteClickListener(MenuPopupWindow menu) {
        this.owner = menu;
    }

    @Override
    public void onClick(View v) {
        if (!LoginManager.isLoggedIn()) {
            // When operations are too frequent, a logged-out click does nothing and the menu stays
            // open.
            if (!NetworkUtil.isOperateTooFrequent()) {
                AlertDialogs.showLoginDialog(owner.activity, false);
                owner.dismiss();
            }
        } else {
            RemoteControlFragment remoteControlFragment = new RemoteControlFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("SideMenu", false);
            bundle.putBoolean("IsHidePlayBackBtn", true);
            bundle.putBoolean("IsPlayToRemote", true);
            // Arguments are attached before posting, so whichever subscriber opens the fragment
            // receives them with it.
            remoteControlFragment.setArguments(bundle);
            owner.postFragment(remoteControlFragment);
            owner.dismiss();
        }
    }
}
