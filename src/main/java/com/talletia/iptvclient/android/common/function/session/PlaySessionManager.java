package com.talletia.iptvclient.android.common.function.session;

/**
 * Whether the shared player's session may play: a reset ends it, and the pending play tasks of
 * that session then do nothing; the next play request starts a new one (setActive(true)).
 */
public class PlaySessionManager {

    private static PlaySessionManager instance;

    private volatile boolean active = true;

    public static synchronized PlaySessionManager getInstance() {
        if (instance == null) {
            instance = new PlaySessionManager();
        }
        return instance;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
