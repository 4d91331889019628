package com.talletia.iptvclient.android.common.eventbus.channel;

/**
 * Carries the code of the channel to show.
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
