/*
 * Switches playback to the channel tapped in the fragment's channel list.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.view.View;
import android.widget.AdapterView;

class ChannelItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    ChannelItemClickListener(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // A tap on the row that is already selected does nothing. Any other tap hides the list,
        // makes the adapter mark and redraw the new row, and plays the channel at that position in
        // channelList by its code.
        if (fragment.channelAdapter.getSelectedPosition() != i) {
        	fragment.hideChannelList();
        	fragment.channelAdapter.setSelectedPosition(i);
        	fragment.channelAdapter.notifyDataSetChanged();
        	fragment.playChannel(fragment.channelList.get(i).getChannelcode());
            return;
        } else {
            return;
        }
    }

    final XingSinglePlayerFragment  fragment;
}
