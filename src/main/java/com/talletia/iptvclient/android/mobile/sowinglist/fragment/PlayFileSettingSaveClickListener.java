/*
 * Handles a click on the save control by calling the settings fragment's refreshList. The refresh
 * click listener makes the same call.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.View;

class PlayFileSettingSaveClickListener implements View.OnClickListener {
    final PlayFileSettingFragment fragment;

    PlayFileSettingSaveClickListener(PlayFileSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.refreshList();
    }
}
