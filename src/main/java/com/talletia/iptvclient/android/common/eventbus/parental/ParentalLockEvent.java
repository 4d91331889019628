package com.talletia.iptvclient.android.common.eventbus.parental;

/**
 * Result of the parental password prompt: true when the right password was given.
 */
public class ParentalLockEvent {

    private boolean unlocked;

    public ParentalLockEvent(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}
