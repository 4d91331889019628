package com.talletia.iptvclient.android.common.eventbus.player;

/**
 * Tells the player whether the TV page shows it.
 */
public class PlayerVisibilityEvent {

    private boolean visible;

    public PlayerVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
