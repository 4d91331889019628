/*
 * Delayed task that posts a ChannelSelectEvent with an empty channel code, rather than a specific
 * channel, on the default EventBus. RecommendTvOpenClickListener schedules it after switching to
 * the TV tab.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;

import org.greenrobot.eventbus.EventBus;

class PostEmptyEventRunnable implements Runnable
{
    private final RecommendTvOpenClickListener owner;

    PostEmptyEventRunnable(RecommendTvOpenClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        EventBus.getDefault().post(new ChannelSelectEvent(""));
    }
}
