/*
 * Handles a tap on a live channel row by posting three events on the default EventBus, in this
 * order: BackPressedEvent, ChannelPlayEvent, then ShowChannelDetailEvent.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter.channel;

import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.multi.BackPressedEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelPlayEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ShowChannelDetailEvent;

import org.greenrobot.eventbus.EventBus;

class ChannelClickListener implements View.OnClickListener {
    final int position;
    final LiveTvChannelAdapter.ChannelViewHolder holder;
    ChannelClickListener(LiveTvChannelAdapter.ChannelViewHolder holder,int position){
        this.holder=holder;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        LogEx.d(holder.adapter.tag, "onClick");
        EventBus.getDefault().post(new BackPressedEvent());
        // The adapter's checked and enabled flags are read at click time, so a later setChecked
        // call is seen without rebinding.
        EventBus.getDefault().post(new ChannelPlayEvent(position, holder.adapter.checked,holder.adapter.enabled));
        EventBus.getDefault().post(new ShowChannelDetailEvent());
    }
}
