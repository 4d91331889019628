package com.talletia.iptvclient.android.common.eventbus.channel;

/**
 * Carries the code of the channel to show.
 */
public class ChannelQueryEvent {

    private String channelCode;

    public ChannelQueryEvent(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return channelCode;
    }
}
