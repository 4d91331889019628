/*
 * Request to play a channel. Both the code and the play flag are fixed in the constructor, and
 * this class does not interpret the flag.
 */
package com.talletia.iptvclient.android.common.eventbus.player;

/**
 * Asks the player to play a channel.
 */
public class PlayChannelEvent {

    private String channelCode;
    private boolean play;

    public PlayChannelEvent(String channelCode, boolean play) {
        this.channelCode = channelCode;
        this.play = play;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public boolean isPlay() {
        return play;
    }
}
