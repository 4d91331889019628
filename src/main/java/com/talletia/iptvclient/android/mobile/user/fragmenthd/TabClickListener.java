/*
 * Handles taps on the mine menu and decides what to show from the tapped item's tab name and the
 * login state. Ten tab kinds need a login, and a tap on one while logged out raises the login
 * dialog, throttled by a timestamp kept on the fragment. Otherwise the parental tab may first ask
 * for the password dialog. Every other path posts a NavigationEvent with the item's tag and moves
 * the adapter's selection to the tapped position.
 */
package com.talletia.iptvclient.android.mobile.user.fragmenthd;

import android.os.Bundle;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.eventbus.navigation.NavigationEvent;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.user.mine.MineMenuAdapter;

import org.greenrobot.eventbus.EventBus;

class TabClickListener implements MineMenuAdapter.OnItemClickListener {
    final MenuFragmentHD fragment;

    TabClickListener(MenuFragmentHD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // selectedTag is recorded before any check, so it changes even when the tap only raises
        // the login prompt.
        fragment.selectedTag = fragment.menuItems.get(position).tag;
        if (((fragment.menuItems.get(position).tabName == TabHostManager.TabName.DOWNLOAD ||
                fragment.menuItems.get(position).tabName == TabHostManager.TabName.FAVORITE ||
                fragment.menuItems.get(position).tabName == TabHostManager.TabName.RECORDING ||
                fragment.menuItems.get(position).tabName == TabHostManager.TabName.REMINDER ||
                fragment.menuItems.get(position).tabName == TabHostManager.TabName.BOOKMARK ||
                fragment.menuItems.get(position).tabName == TabHostManager.TabName.PARENTAL ||
                fragment.menuItems.get(position).tabName == TabHostManager.TabName.PPV ||
                fragment.menuItems.get(position).tabName == TabHostManager.TabName.PACKAGE ||
                fragment.menuItems.get(position).tabName == TabHostManager.TabName.ORDER ||
                fragment.menuItems.get(position).tabName == TabHostManager.TabName.STB) && !LoginManager.isLoggedIn())){
            // Restricted tabs need a login; repeated taps within one second do not prompt again
            if (System.currentTimeMillis() - fragment.lastLoginPromptTime > 1000) {
                fragment.showLoginDialog(fragment.context);
            }
            // The timestamp updates on every blocked tap, not only when the dialog shows. Steady
            // tapping therefore keeps the prompt suppressed until there is a pause longer than one
            // second.
            fragment.lastLoginPromptTime = System.currentTimeMillis();
        }else{
            String tag = fragment.menuItems.get(position).tag;
            // The password dialog is needed only when child lock is on and the parental tab is not
            // already selected. A selected position below zero means nothing is selected, which
            // also triggers the password dialog.
            if(fragment.menuItems.get(position).tabName == TabHostManager.TabName.PARENTAL && fragment.userInfo != null && fragment.userInfo.isChildLockEnabled() && (fragment.adapter.getSelectedPosition() < 0 || fragment.menuItems.get(fragment.adapter.getSelectedPosition()).tabName != TabHostManager.TabName.PARENTAL)){
                fragment.showParentalPasswordDialog(position);
            }else {
                if (fragment.menuItems.get(position).tabName == TabHostManager.TabName.PARENTAL) {
                    // Parental navigation carries no bundle and skips the header restyle done for
                    // other tabs.
                    EventBus.getDefault().post(new NavigationEvent("parentcontral", null));
                    fragment.adapter.setSelectedPosition(position);
                    fragment.adapter.refreshSelection();
                } else {
                    // -1 means no item is highlighted yet, so the nav and header backgrounds
                    // switch to the selected look before the first selection.
                    if (fragment.adapter.getSelectedPosition() == -1) {
                        fragment.navBackgroundView.setBackground(fragment.context.getResources().getDrawable(R.drawable.nav_skin_normal_mine_hd));
                        fragment.accountTopView.setBackgroundColor(fragment.context.getResources().getColor(R.color.mine_top_account_bg));
                    }
                    Bundle bundle = new Bundle();
                    // Every non-parental tab navigates with isSideMenu set to false.
                    bundle.putBoolean("isSideMenu", false);
                    EventBus.getDefault().post(new NavigationEvent(tag, bundle));
                    fragment.adapter.setSelectedPosition(position);
                    fragment.adapter.refreshSelection();
                }
            }
        }
    }
}
