/*
 * Click listener that makes the fragment's IPTV tab the current tab and selects it. The field is
 * assigned first, so select() runs on the newly chosen tab.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

class IptvTabClickListener implements View.OnClickListener {
    final CloudDvrSchedulesFragment.IptvTabHandler tabHandler;
    IptvTabClickListener(CloudDvrSchedulesFragment.IptvTabHandler tabHandler) {
        this.tabHandler = tabHandler;
    }

    @Override
    public void onClick(View v) {
        tabHandler.fragment.currentTab = tabHandler.fragment.iptvTab;
        tabHandler.fragment.currentTab.select();
    }
}
