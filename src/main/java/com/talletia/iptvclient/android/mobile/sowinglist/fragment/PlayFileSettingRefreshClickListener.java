/*
 * Forwards a click on the refresh control to the settings fragment's refreshList. It does no other
 * work.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.View;

class PlayFileSettingRefreshClickListener implements View.OnClickListener {
    final PlayFileSettingFragment fragment;

    PlayFileSettingRefreshClickListener(PlayFileSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.refreshList();
    }
}
