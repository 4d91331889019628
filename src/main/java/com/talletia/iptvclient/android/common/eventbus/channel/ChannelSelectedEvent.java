package com.talletia.iptvclient.android.common.eventbus.channel;

/**
 * Carries the code of the channel chosen in a list.
 */
public class ChannelSelectedEvent {

    private String channel;

    public ChannelSelectedEvent(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
