/*
 * Switches the search tab on a tap. For an index inside the title list, it clears focus from the
 * search box, stores the index as defaultPage, sets the matching search type and moves the pager
 * there without smooth scrolling.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class SearchTabClickListener implements View.OnClickListener {
    final SearchTabAdapter tabAdapter;
    final int position;

    SearchTabClickListener(SearchTabAdapter tabAdapter, int position) {
        this.tabAdapter = tabAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.position < this.tabAdapter.fragment.tabTitles.size()) {
            this.tabAdapter.fragment.searchEdit.clearFocus();
            this.tabAdapter.fragment.defaultPage = this.position;
            // The index is checked against VOD, then TVOD, then live. An index matching none
            // leaves the search type as it was but still moves the pager.
            if (this.position == this.tabAdapter.fragment.vodIndex) {
                this.tabAdapter.fragment.setSearchType(MagazineSearchAddFragment.SearchTab.VOD);
            } else if (this.position == this.tabAdapter.fragment.tvodIndex) {
                this.tabAdapter.fragment.setSearchType(MagazineSearchAddFragment.SearchTab.TVOD);
            } else if (this.position == this.tabAdapter.fragment.liveIndex) {
                this.tabAdapter.fragment.setSearchType(MagazineSearchAddFragment.SearchTab.LIVE);
            }
            this.tabAdapter.fragment.viewPager.setCurrentItem(this.position, false);
        }
    }
}
