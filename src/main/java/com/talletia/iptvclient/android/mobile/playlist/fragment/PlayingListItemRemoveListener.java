/*
 * Removes one program from the selected play list when its row's remove control is tapped, then
 * saves the edited lists. The item at the stored position leaves currentList, the adapter redraws
 * and listNames is rebuilt from playLists' keys. currentList is then stored under the name at
 * selectedIndex, and the JSON from buildPlayListJson is sent through saveUserData.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.view.View;


class PlayingListItemRemoveListener implements View.OnClickListener {
    final PlayingListFragment.PlayingListAdapter adapter;
    final int position;

    PlayingListItemRemoveListener(PlayingListFragment.PlayingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.currentList.remove(position);
        adapter.fragment.adapter.notifyDataSetChanged();
        adapter.fragment.listNames.clear();
        adapter.fragment.listNames.addAll(adapter.fragment.playLists.keySet());
        // Putting currentList back under the selected name is what lets buildPlayListJson include
        // the removal.
        adapter.fragment.playLists.put(adapter.fragment.listNames.get(adapter.fragment.selectedIndex), adapter.fragment.currentList);
        adapter.fragment.saveUserData(adapter.fragment.buildPlayListJson().toString());
    }
}
