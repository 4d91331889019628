/*
 * Turns the reminder list of one tab into rows of booking_reminder_item. A single type covers
 * every row, and the row's holder class decides how its item is read.
 */
package com.talletia.iptvclient.android.mobile.booking.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.reminder.EPGServerTvReminderBean;
import com.talletia.iptvclient.android.mobile.booking.ui.adapter.TypeOneViewHolder;
import com.talletia.iptvclient.android.mobile.booking.ui.adapter.TypeTwoViewHolder;

import org.json.JSONObject;

import java.util.List;

/**
 * Rows of the reminder page: TV reminders (type 0, TypeOneViewHolder) or series reminders
 * (type 1, TypeTwoViewHolder), in the order of the fragment's list.
 */
class ReminderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final BookingFragment fragment;
    final int type;
    /**
     * This is the fragment's list object itself, so the item kinds must match type: beans for 0,
     * JSONObject for 1.
     */
    final List items;

    ReminderAdapter(BookingFragment fragment, int type, List items) {
        this.fragment = fragment;
        this.type = type;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so a header row never mixes into the list.
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_reminder_item, parent, false);
        // Any viewType other than 0 gets the series holder.
        return viewType == 0 ? new TypeOneViewHolder(view) : new TypeTwoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below fails if a type-0 adapter is given anything other than
        // EPGServerTvReminderBean items.
        if (holder instanceof TypeOneViewHolder) {
            EPGServerTvReminderBean bean = (EPGServerTvReminderBean) items.get(position);
            TypeOneViewHolder h = (TypeOneViewHolder) holder;
            h.nameText.setText(bean.getPrevueName());
            h.infoText.setText(bean.getChannelName());
            // This shows two clock parts joined by "-", and a missing time leaves its side empty.
            h.timeText.setText(BookingFragment.clock(bean.getBeginTime()) + "-" + BookingFragment.clock(bean.getEndTime()));
        } else {
            JSONObject series = (JSONObject) items.get(position);
            TypeTwoViewHolder h = (TypeTwoViewHolder) holder;
            h.nameText.setText(series.optString("seriesname"));
            h.infoText.setText(series.optString("channelname"));
            h.timeText.setText(series.optString("begintime"));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
