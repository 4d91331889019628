/*
 * Selects tab 1 on the tab bar when the bar exists. Unlike the two tab listeners, it does not wait
 * for vodBean and goes through tabBar.selectTab, not the fragment's switchTab.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class ViewSwitchClickListener implements View.OnClickListener {
    private final DetailSeriesInfoFragment fragment;

    ViewSwitchClickListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.tabBar != null) {
            fragment.tabBar.selectTab(1);
        }
    }
}
