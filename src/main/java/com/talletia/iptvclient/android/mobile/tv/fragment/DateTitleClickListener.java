/*
 * Handles a tap on one date tab. If the tab is not already selected and its position is inside
 * weekDates, it records that position and date as the fragment's selection. It then moves
 * dateViewPager there when a page exists for that index.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

class DateTitleClickListener implements View.OnClickListener {
    /**
     * Fixed when the adapter builds the tab; it is the tab's index into weekDates.
     */
    final int position;
    final DateTitleAdapter parent;

    DateTitleClickListener(DateTitleAdapter parent, int Position) {
        this.parent = parent;
        this.position = Position;
    }
    @Override
    public void onClick(View v) {
        if (position == parent.fragment.selectedIndex) {
            //Already selected, do nothing
        } else if (position < parent.fragment.weekDates.size()) {
            parent.fragment.selectedIndex = position; //Set selected index
            parent.fragment.selectedDate = parent.fragment.weekDates.get(position);
            // The selection is updated even when pages is null or shorter than weekDates; only the
            // pager move is skipped in that case.
            if (parent.fragment.pages != null && parent.fragment.pages.size() > parent.fragment.selectedIndex) {
                //Update and display the corresponding page
                parent.fragment.dateViewPager.setCurrentItem(position);
            }
        }
    }
}
