/*
 * Runnable that posts a PlayChannelEvent on the default EventBus when it runs, for the channel
 * carried by the stored ChannelSelectedEvent and with the flag set to true. The class Javadoc
 * calls this a delayed post; the delay comes from whoever schedules the task.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectedEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PlayChannelEvent;

import org.greenrobot.eventbus.EventBus;

    /**
     * 延迟发送选择频道的消息
     */

    class ChannelEventPoster implements Runnable {

        final ChannelSelectedEvent channelEvent;
        final TVScheduleFragment fragment;

        ChannelEventPoster(TVScheduleFragment fragment, ChannelSelectedEvent channelEvent) {

            this.fragment = fragment;
            this.channelEvent = channelEvent;

        }

        @Override
        public void run() {
            // The channel is read from the event at run time, not when the task is built.
            EventBus.getDefault().post(new PlayChannelEvent(channelEvent.getChannel(), true));
        }
    }
