/*
 * Handles a tap on the menu's account entry. It marks the account tag as selected, then posts one
 * navigation event on the default EventBus: an account screen when logged in, otherwise a profile
 * or plain login chosen by a config flag. The header is tinted only when logged in, and the
 * adapter's selection is reset afterwards.
 */
package com.talletia.iptvclient.android.mobile.user.fragmenthd;

import android.os.Bundle;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.eventbus.navigation.NavigationEvent;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

import org.greenrobot.eventbus.EventBus;

class AccountClickListener implements View.OnClickListener {
    final MenuFragmentHD menuFragment;

    AccountClickListener(MenuFragmentHD hd) {
        menuFragment = hd;
    }

    @Override
    public void onClick(View view) {
        menuFragment.selectedTag = "at_account";
        if (LoginManager.isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSideMenu", false);
            // Only an exact "1" picks the "at_account" route; any other value, null included,
            // falls back to "account".
            if ("1".equals(ConfigMgr.readPropertie("isShow"))) {
                EventBus.getDefault().post(new NavigationEvent("at_account", bundle));
            } else {
                EventBus.getDefault().post(new NavigationEvent("account", bundle));
            }
            // Both header views get the tint, and only on this logged-in path.
            menuFragment.headerView.setBackgroundColor(menuFragment.context.getResources().getColor(R.color.mine_head_select_bg));
            menuFragment.headView.setBackgroundColor(menuFragment.context.getResources().getColor(R.color.mine_head_select_bg));
        } else if ("1".equals(ConfigMgr.readPropertie("IsSupportMultiProfile"))) {
            EventBus.getDefault().post(new NavigationEvent("profile_login", null));
        } else {
            EventBus.getDefault().post(new NavigationEvent("login", null));
        }
        // This runs on every branch, so the adapter's position becomes -1 even when the tap leads
        // to a login screen.
        menuFragment.adapter.setSelectedPosition(-1);
        menuFragment.adapter.refreshSelection();
    }
}
