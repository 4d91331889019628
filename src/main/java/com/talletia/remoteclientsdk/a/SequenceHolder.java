package com.talletia.remoteclientsdk.a;

public class SequenceHolder {
    private int value = 0;

    public SequenceHolder() {
    }
}
