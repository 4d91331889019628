package com.talletia.iptvclient.android.common.eventbus.player;

/**
 * Posted when the detail (play addresses) of the channel to play has loaded; the TV page plays it.
 */
public class ChannelDetailEvent {
}
