/*
 * Receives row actions from the reminder adapter and forwards only removals to its booking
 * fragment; clicks are ignored.
 */
package com.talletia.iptvclient.android.mobile.booking.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.reminder.EPGServerTvReminderBean;
import com.talletia.iptvclient.android.mobile.booking.listener.ReminderActionListener;

class ReminderItemListener implements ReminderActionListener {
    final ReminderAdapter owner;

    ReminderItemListener(ReminderAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemRemove(int position) {
        // Looks the position up in the fragment's tvReminderList, casts it to a TV reminder bean
        // and removes it with false.
        this.owner.fragment.removeTvReminder((EPGServerTvReminderBean) this.owner.fragment.tvReminderList.get(position), false);
    }
}
