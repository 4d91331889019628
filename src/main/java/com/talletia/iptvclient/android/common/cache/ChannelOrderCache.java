package com.talletia.iptvclient.android.common.cache;

import com.talletia.iptvclient.android.common.javabean.models.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of the "all channels" column as the multi-channel picker lists them, in the order
 * that they are handed in (the channel cache's, which a channel sort sets). Kept apart from
 * ChannelCache, whose list holds the channels of every column.
 */
public class ChannelOrderCache {
    private static final ChannelOrderCache INSTANCE = new ChannelOrderCache();
    private ArrayList<Channel> channels = new ArrayList<Channel>();

    public static ChannelOrderCache getInstance() {
        return INSTANCE;
    }

    public synchronized ArrayList<Channel> getChannels() {
        return channels;
    }

    public synchronized void setChannels(List<Channel> list) {
        channels = list == null ? new ArrayList<Channel>() : new ArrayList<Channel>(list);
    }
}
