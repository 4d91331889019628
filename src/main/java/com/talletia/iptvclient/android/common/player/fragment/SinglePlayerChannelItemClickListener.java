/*
 * Switches to a tapped channel in the list. A tap on the row that is already selected does
 * nothing. Otherwise the list is hidden, the new row is marked selected and redrawn, and
 * switchChannel is called with that row's channel code.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;
import android.widget.AdapterView;

class SinglePlayerChannelItemClickListener implements AdapterView.OnItemClickListener {
    final SinglePlayerFragment singlePlayerFragment;

    SinglePlayerChannelItemClickListener(SinglePlayerFragment singlePlayerFragment) {
        this.singlePlayerFragment = singlePlayerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (singlePlayerFragment.channelAdapter.getSelectedPosition() != position) {
            singlePlayerFragment.hideChannelList();

            singlePlayerFragment.channelAdapter.setSelectedPosition(position);

            singlePlayerFragment.channelAdapter.notifyDataSetChanged();

            singlePlayerFragment.switchChannel(singlePlayerFragment.channelList.get(position).getChannelcode());
        }
    }
}
