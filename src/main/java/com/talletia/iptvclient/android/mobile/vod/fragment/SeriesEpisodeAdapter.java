package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text cells of a series page (episode numbers, or the titles of the episode pages), with the
 * cell its owner marks as chosen drawn selected.
 */
class SeriesEpisodeAdapter extends BaseAdapter {

    /** Tells which cell of an adapter is the chosen one (-1: none). */
    interface Selection {
        int getSelectedCell(SeriesEpisodeAdapter adapter);
    }

    private final Context context;
    private final Selection selection;
    final ArrayList<String> items = new ArrayList<String>();

    SeriesEpisodeAdapter(Context context, Selection selection) {
        this.context = context;
        this.selection = selection;
    }

    void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Redraws the cells after the owner changed its chosen cell. */
    void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.series_episode_item, parent, false));
        cell.setText(items.get(position));
        cell.setSelected(selection != null && selection.getSelectedCell(this) == position);
        return cell;
    }
}
