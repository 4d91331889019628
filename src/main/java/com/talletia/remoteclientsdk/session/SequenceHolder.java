/*
 * Holds one private int that starts at zero, with only a no-argument constructor.
 */
package com.talletia.remoteclientsdk.session;

public class SequenceHolder {
    private int value = 0;

    public SequenceHolder() {
    }
}
