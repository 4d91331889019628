/*
 * Handles a tap on a channel row's add/remove button by recording that row's channel as the
 * adapter's selectedChannel, then letting the adapter toggle it in the multi-play list.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.adapter;

import android.view.View;

class ChannelAddClickListener implements View.OnClickListener {
    final ChannelListAdapter adapter;
    final int position;
    final ChannelListAdapter.ChannelViewHolder holder;

    ChannelAddClickListener(final ChannelListAdapter adapter, final int position, final ChannelListAdapter.ChannelViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Must run before toggleSelection, which reads selectedChannel. The position is the one
        // bound when the row was last drawn.
        this.adapter.selectedChannel = this.adapter.channels.get(this.position);
        this.adapter.toggleSelection(this.holder);
    }
}
