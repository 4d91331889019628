/*
 * Carries the programmes for side-by-side play, given either to the constructor or later through
 * setList. With the no-argument constructor, getChannels returns null until setList runs.
 */
package com.talletia.iptvclient.android.common.eventbus.multi;

import com.talletia.iptvclient.android.common.javabean.DetailBean;
import java.util.ArrayList;

/**
 * Carries the list of programmes to play side by side.
 */
public class MultiPlayListEvent {

    private ArrayList<DetailBean> channels;

    public MultiPlayListEvent() {
    }

    public MultiPlayListEvent(ArrayList<DetailBean> channels) {
        this.channels = channels;
    }

    public ArrayList<DetailBean> getChannels() {
        return channels;
    }

    public void setList(ArrayList<DetailBean> channels) {
        this.channels = channels;
    }
}
