package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

/**
 * Sends action 4 (next item) with the group name for the selected position in the current list.
 */
class NextClickListener implements View.OnClickListener {
    final PlayListFragment.MovieListAdapter adapter;

    NextClickListener(PlayListFragment.MovieListAdapter movieListAdapter) {
        this.adapter = movieListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DlnaManager.getInstance().sendCommand(1, this.adapter.playListFragment.listIndex, this.adapter.playListFragment.selectedPosition, 4, this.adapter.playListFragment.groupName);
    }
}
