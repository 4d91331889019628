package com.talletia.iptvclient.android.common.eventbus.multi;

import android.os.Bundle;

/**
 * Carries new play information for one multi-play window.
 */
public class SinglePlayerUpdateEvent {

    private Bundle playInfo;

    public SinglePlayerUpdateEvent(Bundle playInfo) {
        this.playInfo = playInfo;
    }

    public Bundle getPlayInfo() {
        return playInfo;
    }
}
