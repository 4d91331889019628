/*
 * Selects a tapped video in the play list. It sends the new position, together with the list index
 * and group name, to the DLNA manager.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class PlayListItemClickListener implements AdapterView.OnItemClickListener {
    final PlayListFragment fragment;

    PlayListItemClickListener(PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Tapping the item that is already selected does nothing: no command is sent and nothing
        // redraws.
        if (this.fragment.selectedPosition != i) {
            this.fragment.selectedPosition = i;
            DlnaManager.getInstance().sendCommand(1, this.fragment.listIndex, i, 6, this.fragment.groupName);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
