package com.talletia.iptvclient.android.common.eventbus.multi;

/**
 * Tells the TV page whether multi-screen is to be kept.
 */
public class MultiScreenEvent {

    private boolean keepMultiScreen;

    public MultiScreenEvent(boolean keepMultiScreen) {
        this.keepMultiScreen = keepMultiScreen;
    }

    public boolean isKeepMultiScreen() {
        return keepMultiScreen;
    }
}
