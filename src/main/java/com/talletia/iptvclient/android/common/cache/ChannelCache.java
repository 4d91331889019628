package com.talletia.iptvclient.android.common.cache;

import com.talletia.iptvclient.android.common.javabean.models.Channel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The channel list loaded at login (and reloaded on a language change or a re-sort), kept for the
 * screens that show channels, with the channels the user subscribed to. The server lists a channel
 * once for each column it is in, tagged with that column (the multi-channel picker groups them by
 * it); getChannelList gives each channel once.
 */
public class ChannelCache {
    private static final ChannelCache INSTANCE = new ChannelCache();
    private ArrayList<Channel> channels = new ArrayList<Channel>();
    private ArrayList<Channel> subscribedChannels = new ArrayList<Channel>();

    public static ChannelCache getInstance() {
        return INSTANCE;
    }

    public synchronized ArrayList<Channel> getChannels() {
        return channels;
    }

    /** Each channel once: its entry under the first column that the list gives it. */
    public synchronized ArrayList<Channel> getChannelList() {
        ArrayList<Channel> list = new ArrayList<Channel>();
        HashSet<String> codes = new HashSet<String>();
        for (Channel channel : channels) {
            if (codes.add(channel.getChannelcode())) {
                list.add(channel);
            }
        }
        return list;
    }

    public synchronized void setChannels(List<Channel> list) {
        channels = list == null ? new ArrayList<Channel>() : new ArrayList<Channel>(list);
    }

    public synchronized void setSubscribedChannels(List<Channel> list) {
        subscribedChannels = list == null ? new ArrayList<Channel>() : new ArrayList<Channel>(list);
    }
}
