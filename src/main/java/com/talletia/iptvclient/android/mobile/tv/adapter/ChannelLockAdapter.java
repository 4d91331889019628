/*
 * Backs the channel lock list with three parallel lists: channels and lockStates come from the
 * caller, and checkedStates belongs to the adapter. Index i of each list describes the same
 * channel. Edit mode shows a check box on each row. Each row click goes to a
 * ChannelCheckClickListener given the row position, and getCheckedCodes turns the checked rows
 * into channel codes.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.models.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Channels of the lock list: each row shows the channel and a lock mark; in edit mode a check
 * box lets the user pick the channels to lock or unlock.
 */
public class ChannelLockAdapter extends BaseAdapter {
    final Fragment fragment;
    private final LayoutInflater inflater;
    private final List<Channel> channels;
    /**
     * Read by position; rows beyond its end count as unlocked.
     */
    private final List<Boolean> lockStates;
    /**
     * One flag per channel; clearSelection rebuilds it and getView pads it when channels has
     * grown.
     */
    final ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();
    /**
     * clearSelection sets this back to 0.
     */
    int checkedCount = 0;
    boolean checkEnabled = false;

    public ChannelLockAdapter(Context context, Fragment fragment, List<Channel> channels, List<Boolean> lockStates) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.channels = channels;
        this.lockStates = lockStates;
        clearSelection();
    }

    public void setEditMode(boolean editMode) {
        // Only the flag changes; rows show or hide their boxes once the list is redrawn.
        checkEnabled = editMode;
    }

    public void clearSelection() {
        checkedStates.clear();
        // Builds one unchecked entry per channel, so the index of a flag matches its channel.
        for (int i = 0; i < channels.size(); i++) {
            checkedStates.add(false);
        }
        checkedCount = 0;
    }

    /** Codes of the channels checked in edit mode. */
    public ArrayList<String> getCheckedCodes() {
        ArrayList<String> codes = new ArrayList<String>();
        // Both bounds keep the loop inside the shorter list if channels and flags differ in size.
        for (int i = 0; i < checkedStates.size() && i < channels.size(); i++) {
            if (checkedStates.get(i)) {
                codes.add(channels.get(i).getChannelcode());
            }
        }
        return codes;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Adds unchecked flags when channels outgrew checkedStates, so get(position) below stays
        // in range.
        while (checkedStates.size() < channels.size()) {
            checkedStates.add(false);
        }
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.tv_channel_lock_item, parent, false);
        }
        Channel channel = channels.get(position);
        ((TextView) view.findViewById(R.id.lock_item_name)).setText(channel.getMixno() + "  " + channel.getChannelname());
        // A missing lock entry shows the row as unlocked instead of failing.
        boolean locked = position < lockStates.size() && lockStates.get(position);
        ((ImageView) view.findViewById(R.id.lock_item_icon)).setVisibility(locked ? View.VISIBLE : View.INVISIBLE);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.lock_item_check);
        checkBox.setVisibility(checkEnabled ? View.VISIBLE : View.GONE);
        checkBox.setChecked(checkedStates.get(position));
        // The box ignores touches, so a tap reaches the row's click listener, and the box only
        // mirrors checkedStates.
        checkBox.setClickable(false);
        view.setOnClickListener(new ChannelCheckClickListener(this, position));
        return view;
    }
}
