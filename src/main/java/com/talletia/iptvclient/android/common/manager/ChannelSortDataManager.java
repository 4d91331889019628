package com.talletia.iptvclient.android.common.manager;

import com.talletia.iptvclient.android.common.javabean.models.Channel;

import java.util.List;

/**
 * Hands a given channel list (e.g. the favourites) to the channel sort screen; the screen takes it
 * once.
 */
public class ChannelSortDataManager {
    private static ChannelSortDataManager instance;
    private List<Channel> channels;

    public static synchronized ChannelSortDataManager getInstance() {
        if (instance == null) {
            instance = new ChannelSortDataManager();
        }
        return instance;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    /** The list handed over, or null; it is cleared on reading. */
    public List<Channel> takeChannels() {
        List<Channel> list = channels;
        channels = null;
        return list;
    }
}
