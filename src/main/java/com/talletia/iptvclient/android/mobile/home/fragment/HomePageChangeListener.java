/*
 * Reacts to swipes and page changes of the home ViewPager by driving the tab fragments held in
 * homeFragment.tabFragments and pausing image loading while pages move. On selection, the new tab
 * lazily loads, every other web-view tab reloads its URL, and the first tab's big-banner state is
 * switched according to whether the first tab is the one shown. Scroll-state changes pause Glide
 * requests while dragging or settling and resume them when idle.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.support.v4.view.ViewPager;

import com.talletia.iptvclient.android.mobile.webview.fragment.HomeTabWebView;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeFragment homeFragment;

    HomePageChangeListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A position with no fragment behind it skips the load step but still runs the loop below.
        if(position < homeFragment.tabFragments.size()) {
            if (homeFragment.loggedInRefresh) {
                homeFragment.tabFragments.get(position).onTabUnselected();
            }
            homeFragment.tabFragments.get(position).lazyLoad();
        }

        for(int i=0;i<homeFragment.tabFragments.size();i++){
            if(i != position){
                if(homeFragment.tabFragments.get(i) instanceof HomeTabWebView){
                	((HomeTabWebView)homeFragment.tabFragments.get(i)).reloadUrl();
                }

                // Runs once per unselected tab, with the same result each time: false when page 0
                // is shown, true otherwise. With a single tab the loop has no other index, so
                // nothing is switched.
                if(position == 0){
                    if(homeFragment.tabFragments.get(0) instanceof HomeWonderfulFragment){
                        ((HomeWonderfulFragment)homeFragment.tabFragments.get(0)).switchBigBannerFilingState(false);
                    }
                }else{
                    if(homeFragment.tabFragments.get(0) instanceof HomeWonderfulFragment){
                        ((HomeWonderfulFragment)homeFragment.tabFragments.get(0)).switchBigBannerFilingState(true);
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // DRAGGING and SETTLING both pause requests. The null and isFinishing guard keeps Glide
        // from being asked for a closing activity.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if(homeFragment.activity != null && !homeFragment.activity.isFinishing()){
                    com.bumptech.glide.Glide.with(homeFragment.activity).resumeRequests();
                }
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                if(homeFragment.activity != null && !homeFragment.activity.isFinishing()){
                    com.bumptech.glide.Glide.with(homeFragment.activity).pauseRequests();
                }
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                if(homeFragment.activity != null && !homeFragment.activity.isFinishing()){
                    com.bumptech.glide.Glide.with(homeFragment.activity).pauseRequests();
                }
                break;
        }
    }
}
