package com.talletia.iptvclient.android.common.eventbus.home;

/**
 * Carries the code of the channel to show.
 */
public class ChannelClickEvent {

    private String channelCode;

    public ChannelClickEvent(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return channelCode;
    }
}
