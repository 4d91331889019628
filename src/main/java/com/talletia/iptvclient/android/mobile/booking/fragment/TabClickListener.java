/*
 * Click handler bound to one fixed tab index; a tap passes that index to
 * BookingFragment.selectTab, so one listener is made for each tab.
 */
package com.talletia.iptvclient.android.mobile.booking.fragment;

import android.view.View;

/** A tab of the reminder page (0 TV, 1 series). */
class TabClickListener implements View.OnClickListener {
    final BookingFragment fragment;
    final int index;

    TabClickListener(BookingFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(index);
    }
}
