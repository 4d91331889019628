/*
 * Caches the views of a single reminder row at construction, so binding only sets texts on fields
 * instead of calling findViewById each time.
 */
package com.talletia.iptvclient.android.mobile.booking.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;

/**
 * A swipe-to-delete reminder row (booking_reminder_item): the sliding itemLayout holds the texts
 * and the item_delete button.
 */
public class TypeTwoViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout itemLayout;
    public TextView nameText;
    public TextView infoText;
    public TextView timeText;

    public TypeTwoViewHolder(View view) {
        super(view);
        // reminder_item_layout has to be a LinearLayout in the row layout, otherwise this cast
        // throws ClassCastException.
        itemLayout = (LinearLayout) view.findViewById(R.id.reminder_item_layout);
        nameText = (TextView) view.findViewById(R.id.reminder_item_name);
        infoText = (TextView) view.findViewById(R.id.reminder_item_info);
        timeText = (TextView) view.findViewById(R.id.reminder_item_time);
    }
}
