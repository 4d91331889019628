package com.talletia.iptvclient.android.common.eventbus.player;

/**
 * Posted when the full-screen recommend list closes: true on cancel, false when an item was picked.
 */
public class PlayerCloseEvent {

    private boolean cancelled;

    public PlayerCloseEvent(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
