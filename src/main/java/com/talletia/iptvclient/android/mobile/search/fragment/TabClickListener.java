/*
 * Switches the search tab on a title tap: sets the current tab, maps the index to a search type
 * and moves the pager there without animation.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener
{
    final TabTitleAdapter tabAdapter;
    final int tabIndex;

    TabClickListener(TabTitleAdapter adapter, int tabIndex)
    {
        this.tabAdapter = adapter;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v)
    {
        // An index past tabTitles does nothing.
        if (tabIndex < tabAdapter.searchFragment.tabTitles.size())
        {
            tabAdapter.searchFragment.searchEditText.clearFocus();
            tabAdapter.searchFragment.currentTabIndex = tabIndex;

            // Indexes are compared in VOD, TVOD, LIVE order and the first match wins; an index
            // matching none changes no type but still moves the pager.
            if (tabIndex == tabAdapter.searchFragment.vodTabIndex)
            {
                tabAdapter.searchFragment.switchSearchType(SearchFragmentNew.SearchType.VOD);
            }
            else if (tabIndex == tabAdapter.searchFragment.tvodTabIndex)
            {
                tabAdapter.searchFragment.switchSearchType(SearchFragmentNew.SearchType.TVOD);
            }
            else if (tabIndex == tabAdapter.searchFragment.liveTabIndex)
            {
                tabAdapter.searchFragment.switchSearchType(SearchFragmentNew.SearchType.LIVE);
            }

            tabAdapter.searchFragment.viewPager.setCurrentItem(tabIndex, false);
        }
    }
}
