/*
 * Click handler for the channel sort button: it puts the fragment's favorite channels into the
 * shared ChannelSortDataManager singleton and then opens ChannelSortActivity.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.content.Intent;
import android.view.View;

import com.talletia.iptvclient.android.common.manager.ChannelSortDataManager;
import com.talletia.iptvclient.android.mobile.tv.activity.ChannelSortActivity;

/**
 * 频道排序按钮点击监听
 */
class ChannelSortClickListener implements View.OnClickListener {

    final TVScheduleFragment fragment;

    ChannelSortClickListener(TVScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The list is stored before the launch because the Intent carries no extras, so the
        // manager is the only handoff shown.
        ChannelSortDataManager.getInstance().setChannels(fragment.favoriteChannels);
        fragment.activity.startActivity(new Intent(fragment.activity, ChannelSortActivity.class));
    }
}
