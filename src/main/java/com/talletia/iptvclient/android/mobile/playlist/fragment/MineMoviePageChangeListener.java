/*
 * Keeps a three-dot page indicator in step with a ViewPager in MineMovieListFragment. While the
 * pager scrolls, the dot for the current page gets the pressed drawable, the other two get the
 * normal one, and the dot row is made visible.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ahmobile.android.tvclient.R;

class MineMoviePageChangeListener implements ViewPager.OnPageChangeListener {
    final MineMovieListFragment fragment;

    MineMoviePageChangeListener(MineMovieListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // All the work happens on every scroll frame, and onPageSelected is left empty. position
        // is the leftmost visible page, so dragging back from page 1 toward page 0 moves the
        // highlight to dot1 as soon as page 0 shows.
        switch (position) {
            case 0:
                fragment.dotLayout.setVisibility(View.VISIBLE);
                fragment.dot1.setImageResource(R.drawable.launcher_page_dot_press);
                fragment.dot2.setImageResource(R.drawable.launcher_page_dot_normal);
                fragment.dot3.setImageResource(R.drawable.launcher_page_dot_normal);
                break;
            case 1:
                fragment.dotLayout.setVisibility(View.VISIBLE);
                fragment.dot1.setImageResource(R.drawable.launcher_page_dot_normal);
                fragment.dot2.setImageResource(R.drawable.launcher_page_dot_press);
                fragment.dot3.setImageResource(R.drawable.launcher_page_dot_normal);
                break;
            case 2:
                fragment.dotLayout.setVisibility(View.VISIBLE);
                fragment.dot1.setImageResource(R.drawable.launcher_page_dot_normal);
                fragment.dot2.setImageResource(R.drawable.launcher_page_dot_normal);
                fragment.dot3.setImageResource(R.drawable.launcher_page_dot_press);
                break;
            // Positions above 2 leave the dots as they were, so any further page keeps the last
            // highlight.
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
