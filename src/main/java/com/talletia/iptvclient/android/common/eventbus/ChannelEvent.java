package com.talletia.iptvclient.android.common.eventbus;

/**
 * Asks the TV page to switch to a channel; ratingId is the rating of what is to be played.
 */
public class ChannelEvent {

    private String channelCode;
    private String ratingId;

    public ChannelEvent(String channelCode) {
        this.channelCode = channelCode;
    }

    public ChannelEvent(String channelCode, String ratingId) {
        this.channelCode = channelCode;
        this.ratingId = ratingId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getRatingId() {
        return ratingId;
    }
}
