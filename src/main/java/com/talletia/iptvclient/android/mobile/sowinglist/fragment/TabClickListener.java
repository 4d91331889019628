/*
 * Handles a tap on one tab title; the tab index is fixed when the listener is created.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener{

    final int position;
    final TabAdapter outer;

    TabClickListener(TabAdapter outer, int i) {
        this.outer = outer;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap if the index is past the end of tabTitles. Otherwise it drops search
        // focus, stores the tab as current, records a pingback for the tab type whose index
        // matches, and jumps the pager there without animation.
        if (position < outer.fragment.tabTitles.size()) {
            outer.fragment.searchEditText.clearFocus();
            outer.fragment.currentTab = position;
            // The checks run in order, so if two type indexes are equal the first match wins, and
            // a tab that matches none records no pingback.
            if (position == outer.fragment.vodTabIndex) {
                outer.fragment.addTagPingbackPage(SearchPlayListFragment.TabType.VOD);
            } else if (position == outer.fragment.tvodTabIndex) {
                outer.fragment.addTagPingbackPage(SearchPlayListFragment.TabType.TVOD);
            } else if (position == outer.fragment.liveTabIndex) {
                outer.fragment.addTagPingbackPage(SearchPlayListFragment.TabType.LIVE);
            }
            outer.fragment.viewPager.setCurrentItem(position, false);
        }
    }
}
