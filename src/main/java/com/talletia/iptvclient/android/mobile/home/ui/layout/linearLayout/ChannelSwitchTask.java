/*
 * Second, delayed step of the channel jump: when run, it posts a ChannelSelectEvent carrying the
 * channel name, so subscribers select that channel.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;

import org.greenrobot.eventbus.EventBus;

class ChannelSwitchTask implements Runnable{
    final ChannelDetailListener listener;
    final String channelName;

    ChannelSwitchTask(ChannelDetailListener listener, String channelName) {
        this.listener = listener;
        this.channelName = channelName;
    }

    @Override
    public void run() {
        LogEx.d("HomeHorizontalBigBannerView", "swicth current Channel="+channelName);
        // The event is posted from the thread that runs this task, which is the main thread when
        // it comes from View.postDelayed.
        EventBus.getDefault().post(new ChannelSelectEvent(channelName));
    }
}
