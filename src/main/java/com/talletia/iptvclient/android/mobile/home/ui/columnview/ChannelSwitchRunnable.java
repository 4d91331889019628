/*
 * Delayed task that logs a held Channel's code and posts a ChannelSelectEvent for it on the
 * default EventBus. RecommendTvChannelClickListener schedules it 500 ms after requesting the TV
 * tab.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.javabean.models.Channel;

import org.greenrobot.eventbus.EventBus;

class ChannelSwitchRunnable implements Runnable
{
    private final RecommendTvChannelClickListener owner;
    private final Channel channel;

    ChannelSwitchRunnable(RecommendTvChannelClickListener owner, Channel channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void run()
    {
        LogEx.d(HomeRecommendTVColumnView.TAG, "swicth current Channel=" + channel.getChannelcode());
        // The code is read when the task runs, so a change to the Channel in the meantime is what
        // gets posted.
        EventBus.getDefault().post(new ChannelSelectEvent(channel.getChannelcode()));
    }
}
