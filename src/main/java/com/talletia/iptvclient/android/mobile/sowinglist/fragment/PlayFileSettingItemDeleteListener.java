/*
 * Deletes one movie list from a row on the settings screen. It removes the name at its position
 * from movieLists, blanks and hides the row, redraws, and saves the whole remaining set to the
 * server as JSON.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.View;

class PlayFileSettingItemDeleteListener implements View.OnClickListener {
    final PlayFileSettingFragment.PlayFileSettingAdapter adapter;
    final int position;
    final PlayFileSettingFragment.PlayFileSettingAdapter.ViewHolder holder;

    PlayFileSettingItemDeleteListener(PlayFileSettingFragment.PlayFileSettingAdapter playFileSettingAdapter, int position, PlayFileSettingFragment.PlayFileSettingAdapter.ViewHolder viewHolder) {
        this.adapter = playFileSettingAdapter;
        this.position = position;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // position indexes the movieLists key order, so names is rebuilt from the keys first. With
        // keys A, B and C, position 1 removes B.
        this.adapter.names.clear();
        this.adapter.names.addAll(this.adapter.fragment.movieLists.keySet());
        this.adapter.fragment.movieLists.remove(this.adapter.names.get(this.position));
        this.holder.nameView.setText("");
        this.holder.countView.setText("");
        // The row is hidden at once, before the adapter redraws.
        this.holder.nameView.setVisibility(View.GONE);
        this.holder.countView.setVisibility(View.GONE);
        this.adapter.notifyDataSetChanged();
        // The JSON is built after the removal, so the server receives only the lists still in the
        // map.
        this.adapter.fragment.saveMovieLists(this.adapter.fragment.buildMovieListsJson().toString());
    }
}
