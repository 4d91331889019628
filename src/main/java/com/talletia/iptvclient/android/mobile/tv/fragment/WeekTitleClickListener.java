/*
 * Handles a tap on a week tab by moving dateViewPager to the tab's fixed position. Positions
 * outside weekDates are ignored.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

class WeekTitleClickListener implements View.OnClickListener {
    /**
     * The tab's index into weekDates, set when WeekTitleAdapter builds the tab.
     */
    final int position;
    final WeekTitleAdapter parent;

    WeekTitleClickListener(WeekTitleAdapter parent, int Position) {
        this.parent = parent;
        this.position = Position;
    }

    @Override
    public void onClick(View v) {
        // Only moves dateViewPager; selectedIndex and selectedDate are not changed here.
        if (position < parent.fragment.weekDates.size()) {
            // Checking against weekDates rather than the pager's page count means a position can
            // be valid for dates but not for pages.
            parent.fragment.dateViewPager.setCurrentItem(position);
        }
    }
}
