/*
 * Deletes the clicked entry from the fragment's current video list. It then rebuilds the name list
 * from the map's keys and writes the changed list back under the current list's name. Finally it
 * saves the serialized map along with the removed position.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.View;

class RemoveVideoClickListener implements View.OnClickListener {
    final PlayListFragment.MovieListAdapter adapter;
    final int position;

    RemoveVideoClickListener(PlayListFragment.MovieListAdapter movieListAdapter, int position) {
        this.adapter = movieListAdapter;
        // The position is fixed when the listener is made, so it must still match the entry's
        // index in videos when clicked.
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.playListFragment.videos.remove(this.position);
        // The name list is refilled before use so listIndex is resolved against the map's current
        // key order.
        this.adapter.playListFragment.listNames.clear();
        this.adapter.playListFragment.listNames.addAll(this.adapter.playListFragment.listsByName.keySet());
        // A list left empty is stored as null instead of an empty list; both branches then save
        // the same way.
        if (this.adapter.playListFragment.videos.size() != 0) {
            this.adapter.playListFragment.listsByName.put(this.adapter.playListFragment.listNames.get(this.adapter.playListFragment.listIndex), this.adapter.playListFragment.videos);
            this.adapter.playListFragment.saveListData(this.adapter.playListFragment.buildSaveDataMap().toString(), this.position);
            return;
        }
        this.adapter.playListFragment.listsByName.put(this.adapter.playListFragment.listNames.get(this.adapter.playListFragment.listIndex), null);
        this.adapter.playListFragment.saveListData(this.adapter.playListFragment.buildSaveDataMap().toString(), this.position);
    }
}
