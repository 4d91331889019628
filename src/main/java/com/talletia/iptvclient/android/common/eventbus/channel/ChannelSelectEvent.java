package com.talletia.iptvclient.android.common.eventbus.channel;

/**
 * Asks the live TV page to select a channel. It carries the channel code; the home banner
 * sends the channel name instead, so the subscriber matches either. Empty replays the current one.
 */
public class ChannelSelectEvent {

    private String channelCode;

    public ChannelSelectEvent(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return channelCode;
    }
}
