package com.talletia.iptvclient.android.common.eventbus.screen;

/**
 * Tells headers whether the player is in multi-screen mode.
 */
public class ScreenModeEvent {

    private boolean multiScreen;

    public ScreenModeEvent(boolean multiScreen) {
        this.multiScreen = multiScreen;
    }

    public boolean isMultiScreen() {
        return multiScreen;
    }
}
