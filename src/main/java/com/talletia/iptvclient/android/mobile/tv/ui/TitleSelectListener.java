/*
 * Styles one date tab as the navigator selects or deselects it, and on selection brings the owning
 * view's selected position, date and pager page in line with it. onSelect sets the selected
 * colors, records the index and date, switches the ViewPager, and refreshes the page fragment at
 * that index. onDeselect only restores the background color, and scroll progress (onEnter,
 * onLeave) changes nothing.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.widget.TextView;

import com.ahmobile.android.tvclient.R;

import skin.loader.base.core.manager.ThemeManager;

class TitleSelectListener implements TitleContainerView.IndicatorListener {

    final TitleAdapter adapter;

    final TitleContainerView titleContainer;

    final TextView titleTextView;

    final TextView weeklyTextView;

    TitleSelectListener(TitleAdapter adapter, TitleContainerView titleContainer, TextView titleTextView, TextView weeklyTextView) {
        this.adapter = adapter;
        this.titleContainer = titleContainer;
        this.titleTextView = titleTextView;
        this.weeklyTextView = weeklyTextView;
    }

    @Override
    public void onSelect(int index, int totalCount) {
        // An index of 0 is replaced by the owner's stored selectedPosition; with selectedPosition
        // 3, a select reported for tab 0 acts on tab 3.
        if (index == 0) {
            index = adapter.owner.selectedPosition;
        }
        // The selected state shows through the background color; both texts use the theme's color.
        titleContainer
                .setBackgroundColor(adapter.owner.activity.getResources().getColor(R.color.common_column_text_selected));
        titleTextView.setTextColor(ThemeManager.getInstance().getColor(R.color.multiplayer_date_selected_light));
        weeklyTextView.setTextColor(ThemeManager.getInstance().getColor(R.color.multiplayer_date_selected_light));

        // An index outside dateList leaves the selection and the pager as they are.
        if (index < adapter.owner.dateList.size()) {
            adapter.owner.selectedPosition = index;
            adapter.owner.selectedDate = adapter.owner.dateList.get(index);
            if (adapter.owner.pageFragments != null && adapter.owner.pageFragments.size() > 0) {
                // The page gets fragmentStateFlag before the pager moves to it, then
                // fragmentRefreshFlag just before refresh is called, so each flag is in place for
                // its step.
                adapter.owner.pageFragments.get(index).setFlag(adapter.owner.fragmentStateFlag);
                adapter.owner.viewPager.setCurrentItem(index);
                adapter.owner.pageFragments.get(index).setFlag(adapter.owner.fragmentRefreshFlag);
                adapter.owner.pageFragments.get(index).refresh();
            }
        }
    }

    @Override
    public void onDeselect(int index, int totalCount) {
        // Deselection changes only the background; the text colors are the same ones used when the
        // tab is selected.
        titleContainer
                .setBackgroundColor(adapter.owner.activity.getResources().getColor(R.color.home_topnavbar_defaultsearh_textcolor));
        titleTextView.setTextColor(ThemeManager.getInstance().getColor(R.color.multiplayer_date_selected_light));
        weeklyTextView.setTextColor(ThemeManager.getInstance().getColor(R.color.multiplayer_date_selected_light));
    }

    /**
     * Partial scrolling between tabs leaves the styling unchanged; only full select and deselect
     * change it.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }
}
