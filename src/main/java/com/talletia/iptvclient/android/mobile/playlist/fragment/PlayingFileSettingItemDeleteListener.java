/*
 * Removes one named play list when its row's delete control is tapped. The dataMap keys are copied
 * into the adapter's keys list and the key at this row's position is removed. The row's text is
 * then cleared and hidden and the adapter refreshes. Finally the remaining map is rebuilt as JSON
 * by buildJson and saved through saveData.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.view.View;

import org.json.JSONArray;

class PlayingFileSettingItemDeleteListener implements View.OnClickListener {
    final PlayingFileSettingFragment.PlayingFileSettingAdapter adapter;
    final int position;
    final PlayingFileSettingFragment.PlayingFileSettingAdapter.ViewHolder holder;

    PlayingFileSettingItemDeleteListener(PlayingFileSettingFragment.PlayingFileSettingAdapter adapter, int position, PlayingFileSettingFragment.PlayingFileSettingAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // keys is rebuilt just before indexing, so position is resolved against the map's current
        // key order rather than an older copy.
        adapter.keys.clear();
        adapter.keys.addAll(adapter.fragment.dataMap.keySet());
        adapter.fragment.dataMap.remove(adapter.keys.get(position));
        holder.nameView.setText("");
        holder.valueView.setText("");
        holder.nameView.setVisibility(View.GONE);
        holder.valueView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        JSONArray json = adapter.fragment.buildJson();
        adapter.fragment.saveData(json.toString());
    }
}
