/*
 * Marks the recent section of HomeWonderfulFragment ready when HomeHorizontalRecentView calls
 * onRecentClick, then calls finishLoadIfReady.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.HomeHorizontalRecentView;

class HomeWonderfulRecentListener implements HomeHorizontalRecentView.RecentListener {
    final HomeWonderfulFragment fragment;

    HomeWonderfulRecentListener(HomeWonderfulFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecentClick() {
        LogEx.d("HomeWonderfulFragment", "HomeHorizontalRecentView onBack ");
        // The flag is set before the check so finishLoadIfReady sees this section as ready.
        fragment.recentReady = true;
        fragment.finishLoadIfReady();
    }
}
