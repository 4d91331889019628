/*
 * Keeps the remote fragment in step with its ViewPager. On each page selection it records the
 * current page, starts or stops the pageHelper's auto-play, and lights the one of three indicator
 * dots that matches the page. Scroll callbacks are ignored. Each dot drawable is both set directly
 * and registered with the activity as a theme attribute, so a skin change redraws it with the
 * current choice.
 */
package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.support.v4.view.ViewPager;

import com.ahmobile.android.tvclient.R;

import skin.loader.base.core.manager.ThemeManager;

/**
 * ViewPager变化监听
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final RemoteControlFragment fragment;

    PageChangeListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    public void onPageScrollStateChanged(int arg0) {

    }

    public void onPageSelected(int arg0) {
        // The adapter position is folded onto the real page count: with three pages, position 7
        // maps to page 1. pages must not be empty, or the modulo throws ArithmeticException.
        int page = arg0 % fragment.pages.size();
        fragment.currentPage = page;
        // Every page other than index 2 restarts auto-play and clears the on-top flag. Page 2
        // stops auto-play only when pageHelper is enabled and otherwise leaves it as it is.
        if (fragment.currentPage != 2) {
            fragment.pageHelper.startAutoPlay();
            fragment.refreshAutoPlay(false, null);
            fragment.pageHelper.setOnTop(false);
        } else {
            if (fragment.pageHelper.isEnabled()) {
                fragment.pageHelper.stopAutoPlay();
                // isEnabled is read after stopAutoPlay, so refreshAutoPlay gets the state as it
                // stands once auto-play has stopped.
                fragment.refreshAutoPlay(fragment.pageHelper.isEnabled(), null);
            }
        }
        // Only pages 0 to 2 have dots; a page index above 2 would leave all three dots unchanged.
        switch (page) {
        case 0:
            fragment.dot1.setImageDrawable(ThemeManager.getInstance()
                    .getDrawable(R.drawable.remote_dot_select));
            fragment.activity.registerThemeAttr(fragment.dot1, "src", R.drawable.remote_dot_select);
            fragment.dot2.setImageDrawable(ThemeManager.getInstance()
                    .getDrawable(R.drawable.remote_dot_normal));
            fragment.activity.registerThemeAttr(fragment.dot2, "src", R.drawable.remote_dot_normal);
            fragment.dot3.setImageDrawable(ThemeManager.getInstance()
                    .getDrawable(R.drawable.remote_dot_normal));
            fragment.activity.registerThemeAttr(fragment.dot3, "src", R.drawable.remote_dot_normal);
            break;
        case 1:
            fragment.dot1.setImageDrawable(ThemeManager.getInstance()
                    .getDrawable(R.drawable.remote_dot_normal));
            fragment.activity.registerThemeAttr(fragment.dot1, "src", R.drawable.remote_dot_normal);
            fragment.dot2.setImageDrawable(ThemeManager.getInstance()
                    .getDrawable(R.drawable.remote_dot_select));
            fragment.activity.registerThemeAttr(fragment.dot2, "src", R.drawable.remote_dot_select);
            fragment.dot3.setImageDrawable(ThemeManager.getInstance()
                    .getDrawable(R.drawable.remote_dot_normal));
            fragment.activity.registerThemeAttr(fragment.dot3, "src", R.drawable.remote_dot_normal);
            break;
        case 2:
            fragment.dot1.setImageDrawable(ThemeManager.getInstance()
                    .getDrawable(R.drawable.remote_dot_normal));
            fragment.activity.registerThemeAttr(fragment.dot1, "src", R.drawable.remote_dot_normal);
            fragment.dot2.setImageDrawable(ThemeManager.getInstance()
                    .getDrawable(R.drawable.remote_dot_normal));
            fragment.activity.registerThemeAttr(fragment.dot2, "src", R.drawable.remote_dot_normal);
            fragment.dot3.setImageDrawable(ThemeManager.getInstance()
                    .getDrawable(R.drawable.remote_dot_select));
            fragment.activity.registerThemeAttr(fragment.dot3, "src", R.drawable.remote_dot_select);
            break;
        }
    }
}
