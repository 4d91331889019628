/*
 * Selecting a page in the intro's ViewPager updates the dotLayout and the three dot views, so the
 * activity must create these before it attaches this listener. Only onPageSelected does any work;
 * the scroll callbacks are empty.
 */
package com.talletia.iptvclient.android.mobile.launcher.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ahmobile.android.tvclient.R;

/**
 * Keeps the three dots of the intro in step with the page; the last page hides them.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final LauncherPageActivity activity;

    PageChangeListener(LauncherPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page index 2 and above return before any image is set, so dot3 is never shown pressed.
        // For example, selecting page 1 presses dot2 only, and selecting page 2 hides the dot row.
        if (position >= 2) {
            this.activity.dotLayout.setVisibility(View.GONE);
            return;
        }
        this.activity.dotLayout.setVisibility(View.VISIBLE);
        this.activity.dot1.setImageResource(position == 0 ? R.drawable.launcher_page_dot_press : R.drawable.launcher_page_dot_normal);
        this.activity.dot2.setImageResource(position == 1 ? R.drawable.launcher_page_dot_press : R.drawable.launcher_page_dot_normal);
        this.activity.dot3.setImageResource(R.drawable.launcher_page_dot_normal);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
