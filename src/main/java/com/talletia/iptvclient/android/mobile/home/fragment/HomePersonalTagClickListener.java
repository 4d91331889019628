/*
 * Handles clicks on HomeFragment's personal tag entry. Clicks within 2000 ms of the last accepted
 * one are ignored. For a logged-in user, the tag selection is copied inside the fragment, the tags
 * go to PersonalTagManager, and HostActivity opens with fragmenttype "personaltag". A logged-out
 * user sees the login dialog, unless NetworkUtil reports operations as too frequent.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.personaltag.model.PersonalTagManager;

class HomePersonalTagClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomePersonalTagClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public void onClick(View v) {
        // lastTime changes only on the logged-in path, so this guard never limits login dialogs; a
        // click 1500 ms after the last launch does nothing.
        if (System.currentTimeMillis() - this.fragment.lastTime >= 2000) {
            if (LoginManager.isLoggedIn()) {
                this.fragment.pendingPosition = this.fragment.selectedIndex;
                this.fragment.selectedTag = this.fragment.pendingTag;
                if (this.fragment.personalTags != null) {
                    // Skipped when the fragment holds no tags, so the manager is never handed
                    // null.
                    PersonalTagManager.getInstance().setPersonalTags(this.fragment.personalTags);
                }
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this.fragment.getActivity(), HostActivity.class);
                bundle.putString("fragmenttype", "personaltag");
                intent.putExtras(bundle);
                this.fragment.startActivity(intent);
                this.fragment.lastTime = System.currentTimeMillis();
                return;
            }
            if (!NetworkUtil.isOperateTooFrequent()) {
                AlertDialogs.showLoginDialog(this.fragment.activity, false);
            }
        }
    }
}
