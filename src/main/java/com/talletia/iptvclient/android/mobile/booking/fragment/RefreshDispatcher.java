/*
 * Routes each pull-to-refresh gesture to the booking fragment, calling the reload method for
 * whichever of its three tabs the fragment's current tab index names.
 */
package com.talletia.iptvclient.android.mobile.booking.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class RefreshDispatcher implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final BookingFragment fragment;

    RefreshDispatcher(BookingFragment fragment) {
        this.fragment = fragment;
    }

    // Reloads the list of the currently selected tab.
    public void onRefresh(RefreshLayout refreshLayout) {
        // An index outside 0 to 2 triggers no reload at all.
        if (this.fragment.currentTabIndex == 0) {
            this.fragment.refreshFirstTab();
        } else if (this.fragment.currentTabIndex == 1) {
            this.fragment.refreshSecondTab();
        } else if (this.fragment.currentTabIndex == 2) {
            this.fragment.refreshThirdTab();
        }
    }
}
