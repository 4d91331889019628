/*
 * Opens the host activity's side menu when the menu icon is tapped, using the MainActivity that
 * the fragment captured in onAttach.
 */
package com.talletia.iptvclient.android.mobile.recentwatch.fragment;

import android.view.View;

class SideMenuClickListener implements View.OnClickListener {
    final WatchRecordFragment fragment;

    SideMenuClickListener(WatchRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mainActivity.openSideMenu();
    }
}
