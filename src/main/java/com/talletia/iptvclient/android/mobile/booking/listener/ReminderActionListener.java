/*
 * Callbacks a reminder row reports: a tap or removal, by position.
 */
package com.talletia.iptvclient.android.mobile.booking.listener;

import android.view.View;

public interface ReminderActionListener {
    void onItemClick(View v, int position);
    void onItemRemove(int position);
}
