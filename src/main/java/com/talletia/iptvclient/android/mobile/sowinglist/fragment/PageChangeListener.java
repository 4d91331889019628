/*
 * Keeps the fragment's two indicator dots in step with its pager. On each page selection, the dot
 * for that page gets the pressed drawable and the other dot gets the normal one.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.support.v4.view.ViewPager;

import com.ahmobile.android.tvclient.R;

/**
 * Keeps the two page-indicator dots in step with the pager (files page, list page).
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MinePlayListFragment fragment;

    PageChangeListener(MinePlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 or 1 leaves both dots normal.
        fragment.dot1.setImageResource(position == 0 ? R.drawable.launcher_page_dot_press : R.drawable.launcher_page_dot_normal);
        fragment.dot2.setImageResource(position == 1 ? R.drawable.launcher_page_dot_press : R.drawable.launcher_page_dot_normal);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
