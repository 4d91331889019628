package com.talletia.iptvclient.android.common.eventbus.player;

/**
 * Asks the player to "play" or "pause"; needRefresh asks for the content to be reloaded on play.
 */
public class PlayerControlEvent {

    private String action;
    private boolean needRefresh;

    public PlayerControlEvent(String action) {
        this.action = action;
    }

    public PlayerControlEvent(String action, boolean needRefresh) {
        this.action = action;
        this.needRefresh = needRefresh;
    }

    public String getAction() {
        return action;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }
}
