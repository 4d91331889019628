package com.talletia.iptvclient.android.common.eventbus.channel;

/**
 * Asks the TV page to show the detail of the chosen channel.
 */
public class ShowChannelDetailEvent {
}
