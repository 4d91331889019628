/*
 * Jumps the home pager to a clicked title's page and records it as selected, setting pendingTag
 * for tag tabs as TitleAnimationListener does.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
	
	final HomeTitleAdapter adapter;
	final int position;
	
	TitleClickListener(HomeTitleAdapter tagAdapter, int index) {
		this.adapter = tagAdapter;
		this.position = index;
	}

	@Override
	public void onClick(View v) {
		// Titles with no fragment at their position are ignored.
		if(position < adapter.homeFragment.tabFragments.size()){
            // Passing false switches pages without the slide animation.
            adapter.homeFragment.homeViewPager.setCurrentItem(position, false);
            adapter.homeFragment.selectedIndex = position;

            if (position >= adapter.homeFragment.defaultTabItems.size() + adapter.homeFragment.remoteTabItems.size()) {
                adapter.homeFragment.pendingTag = adapter.homeFragment.tabItems.get(position).getTagId().trim();
            }
        }

	}
}
