package com.talletia.iptvclient.android.common.eventbus.magazine;

/**
 * Carries the index of the magazine tab to show.
 */
public class MagazineIndexEvent {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
