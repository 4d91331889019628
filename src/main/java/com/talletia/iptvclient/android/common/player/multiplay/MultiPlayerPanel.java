package com.talletia.iptvclient.android.common.player.multiplay;

/**
 * Link between the embedded player and the multi-screen page.
 */
public class MultiPlayerPanel {

    /** Told of the multi-screen page's events by the embedded player. */
    public interface MultiPlayListener {
    }
}
