package com.talletia.iptvclient.android.common.eventbus.tab;

/**
 * Shows or hides the bottom tab bar.
 */
public class TabBarVisibilityEvent {

    private boolean visible;

    public TabBarVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
