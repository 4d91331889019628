/*
 * Click handler for one VOD home tab title. If its captured position is still within columnNames,
 * it calls onTabSelected, sets currentPosition and calls reselectColumnIfReady, in the same order
 * as the selection listener. Otherwise the click does nothing.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.video.androidsdk.log.LogEx;

class VideoPagerTitleClickListener implements View.OnClickListener {
    private final VideoPagerAdapter adapter;
    private final int position;

    VideoPagerTitleClickListener(VideoPagerAdapter vpAdapter, int position) {
        adapter = vpAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position < adapter.videoFragment.columnNames.size()) {
            adapter.videoFragment.onTabSelected(position);
            adapter.videoFragment.currentPosition = position;
            LogEx.d("VideoFragment", "showCurrentSelectColumnView");
            adapter.videoFragment.reselectColumnIfReady();
        }
    }
}
