/*
 * Backs both the page-range row and the episode grid of the series page: setData copies the
 * strings into the adapter's own list, notifyChanged redraws, and each row is one text view from
 * download_episode_item.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;

import java.util.ArrayList;
import java.util.List;

/** Episode names (or page names) in a grid. */
class EpisodeGridAdapter extends BaseAdapter {
    final Context context;
    final ArrayList<String> items = new ArrayList<String>();

    EpisodeGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is copied, so later changes to the caller's list don't show, and views aren't told
     * until notifyChanged is called.
     */
    void setData(List<String> list) {
        items.clear();
        items.addAll(list);
    }

    void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is; only its text is set.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.download_episode_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.detail_series_episode_gvew_txtvew)).setText(items.get(position));
        return view;
    }
}
