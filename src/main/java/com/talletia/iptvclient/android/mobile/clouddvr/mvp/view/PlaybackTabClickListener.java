/*
 * Click listener that stores the fragment's playback tab as its current tab and then calls
 * select() on it. Because of that order, select() runs on the playback tab.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

class PlaybackTabClickListener implements View.OnClickListener {
    final CloudDvrSchedulesFragment.PlaybackTabHandler tabHandler;
    PlaybackTabClickListener(CloudDvrSchedulesFragment.PlaybackTabHandler tabHandler) {
        this.tabHandler = tabHandler;
    }

    @Override
    public void onClick(View v) {
        tabHandler.fragment.currentTab = tabHandler.fragment.playbackTab;
        tabHandler.fragment.currentTab.select();
    }
}
