package com.talletia.iptvclient.android.common.eventbus.playlist;

/**
 * Shows or hides the page dots of the play-list pages.
 */
public class DotsVisibilityEvent {

    private boolean hidden;

    public DotsVisibilityEvent(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }
}
