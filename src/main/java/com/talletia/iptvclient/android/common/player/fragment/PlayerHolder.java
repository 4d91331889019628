package com.talletia.iptvclient.android.common.player.fragment;

/**
 * Keeps a multi-screen window for tasks run later on it (pausing it when the page goes away).
 */
class PlayerHolder {
    final SinglePlayerFragment fragment;

    PlayerHolder(SinglePlayerFragment fragment) {
        this.fragment = fragment;
    }
}
