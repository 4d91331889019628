/*
 * Adapter over a list of CodeEntry plus a separate selection list. The history fragment drives
 * edit mode and bulk selection through setEditMode, selectAll and unselectAll, and reads back
 * getSelectedCount, isAllSelected and getSelectedItems. getView binds each row, turning a channel
 * code into a name through ChannelCache. A tap on a row's mark toggles that entry and then asks
 * the fragment to refresh the parent page's select-all label and delete bar.
 */
package com.talletia.iptvclient.android.mobile.history.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.CodeEntry;
import com.talletia.iptvclient.android.mobile.history.fragment.TvHistoryFragment;
import java.util.ArrayList;
import java.util.List;

/**
 * Watched channels of one history section: channel name, the programme on air (note) and, in edit
 * mode, a mark; marking tells the history page to update its counters.
 */
public class TvHistoryAdapter extends BaseAdapter {
    private final TvHistoryFragment fragment;
    private List<CodeEntry> data;
    /**
     * Membership is tested with CodeEntry's equals through contains and remove; setData keeps this
     * list a subset of data.
     */
    private final List<CodeEntry> selected = new ArrayList<CodeEntry>();
    private boolean editMode = false;

    public TvHistoryAdapter(TvHistoryFragment fragment, List<CodeEntry> data) {
        this.fragment = fragment;
        this.data = data;
    }

    public void setData(List<CodeEntry> data) {
        this.data = data;
        // Drops marks for entries missing from the new list, e.g. selected {A,B} and new data
        // {B,C} leave {B}; null data clears every mark.
        selected.retainAll(data == null ? new ArrayList<CodeEntry>() : data);
    }

    public List<CodeEntry> getData() {
        return data;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selected.clear();
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        selected.clear();
        if (data != null) {
            selected.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void unselectAll() {
        selected.clear();
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        // Compares sizes only, and null data counts as all selected; empty data with no marks also
        // gives 0 == 0, so true.
        return data == null || selected.size() == data.size();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public List<CodeEntry> getSelectedItems() {
        // Returns a copy, so callers can iterate it while marks keep changing.
        return new ArrayList<CodeEntry>(selected);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes data is non-null; getCount returns 0 for null data, so the list asks for no item
        // then.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Linear scan over every cached channel for each bound row; with no match the raw code itself
     * is shown as the name.
     */
    private static String channelName(String code) {
        for (Channel channel : ChannelCache.getInstance().getChannels()) {
            if (TextUtils.equals(channel.getChannelcode(), code)) {
                return channel.getChannelname();
            }
        }
        return code;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_tv_item, parent, false);
        }
        final CodeEntry entry = data.get(position);
        ((TextView) convertView.findViewById(R.id.history_item_name)).setText(channelName(entry.getCode()));
        ((TextView) convertView.findViewById(R.id.history_item_note)).setText(entry.getNote());
        ImageView mark = (ImageView) convertView.findViewById(R.id.history_item_select);
        mark.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Set on every bind because convertView may be a recycled row that showed another entry's
        // mark.
        mark.setImageResource(selected.contains(entry) ? R.drawable.favorite_item_selected : R.drawable.favorite_item_unselected);
        // A fresh listener per bind captures this row's entry and replaces the one left by an
        // earlier bind of the recycled view.
        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the entry was not marked, so a single tap toggles:
                // marked becomes unmarked and unmarked becomes marked.
                if (!selected.remove(entry)) {
                    selected.add(entry);
                }
                notifyDataSetChanged();
                fragment.updateParentSelectAll();
                fragment.updateParentDeleteLayout();
            }
        });
        return convertView;
    }
}
