/*
 * Opens the channel sort screen on click. It first stores the fragment's currentCode in the shared
 * ChannelDataManager singleton, then starts ChannelSortActivity from the fragment's activity.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.content.Intent;
import android.view.View;

import com.talletia.iptvclient.android.common.manager.ChannelDataManager;
import com.talletia.iptvclient.android.mobile.tv.activity.ChannelSortActivity;

/**
 * Click listener for channel sorting button
 */
class ChannelSortClickListener implements View.OnClickListener {
    final LiveTVFragment fragment;

    ChannelSortClickListener(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Launch channel sort activity
        ChannelDataManager.getInstance().setCurrentCode(fragment.currentCode);
        // The code is stored before the launch so that it is already set when ChannelSortActivity
        // starts.
        fragment.activity.startActivity(new Intent(fragment.activity, ChannelSortActivity.class));
    }
}
