package com.talletia.iptvclient.android.common.eventbus.player;

public class ChannelDetailEvent {
}
