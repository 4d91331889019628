/*
 * Tap handler for one date tab that records the tapped date as the owner's selection and moves the
 * ViewPager to it.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

    final TitleAdapter adapter;
    final int position;

    TitleClickListener(TitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab that is already selected does nothing.
        if (!(position == adapter.owner.selectedPosition)) {
            if (position < adapter.owner.dateList.size()) {
                adapter.owner.selectedPosition = position;
                adapter.owner.selectedDate = adapter.owner.dateList.get(position);
                // The pager moves only if a page exists at this index; otherwise the selected
                // position and date change without a page switch.
                if (adapter.owner.pageFragments != null && adapter.owner.pageFragments.size() > adapter.owner.selectedPosition) {
                    adapter.owner.viewPager.setCurrentItem(position);

                }
            }
        }
    }

}
