package com.talletia.iptvclient.android.common.eventbus.channel;

/**
 * Carries the code of the channel to show.
 */
public class ChannelSwitchEvent {

    private String channelCode;

    public ChannelSwitchEvent(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return channelCode;
    }
}
