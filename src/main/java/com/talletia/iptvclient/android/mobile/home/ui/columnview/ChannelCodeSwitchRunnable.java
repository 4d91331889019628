/*
 * Delayed task that announces a channel switch. When run, it logs the channel code captured at
 * construction and posts a ChannelSelectEvent carrying that code on the default EventBus.
 * ChannelItemClickListener schedules it after requesting the TV tab.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;

import org.greenrobot.eventbus.EventBus;

class ChannelCodeSwitchRunnable implements Runnable
{
    private final ChannelItemClickListener owner;
    private final String channelCode;

    ChannelCodeSwitchRunnable(ChannelItemClickListener owner, String channelCode) {
        this.owner = owner;
        this.channelCode = channelCode;
    }

    @Override
    public void run()
    {
        LogEx.d(HomeRecommendTVColumnView.TAG, "swicth current Channel=" + channelCode);
        EventBus.getDefault().post(new ChannelSelectEvent(channelCode));
    }
}
