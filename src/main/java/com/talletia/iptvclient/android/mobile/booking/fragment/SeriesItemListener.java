/*
 * Handles row actions of the series reminder list: a tap does nothing, and removing a row cancels
 * the reminder at that position through BookingFragment.
 */
package com.talletia.iptvclient.android.mobile.booking.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.booking.listener.ReminderActionListener;

import org.json.JSONObject;

/** Series rows: a removal cancels that series reminder. */
class SeriesItemListener implements ReminderActionListener {
    final BookingFragment fragment;

    SeriesItemListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemRemove(int position) {
        // The position indexes fragment.seriesReminderList, whose entries are cast to JSONObject,
        // so it must still match that list when the removal arrives.
        this.fragment.removeSeriesReminder((JSONObject) this.fragment.seriesReminderList.get(position));
    }
}
