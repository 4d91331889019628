/*
 * Carries one flag, fixed in the constructor, that tells subscribers whether the PIN check passed.
 */
package com.talletia.iptvclient.android.common.eventbus.event;

/**
 * Result of the PIN check.
 */
public class PinCheckReturnPasswordEvent {

    private boolean passed;

    public PinCheckReturnPasswordEvent(boolean passed) {
        this.passed = passed;
    }

    public boolean isPassed() {
        return passed;
    }
}
