/*
 * Keeps a fragment reference for MultiPlayerPanel.MultiPlayListener and declares no methods beyond
 * its constructor.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayerPanel;

class MultiPlayBridge implements MultiPlayerPanel.MultiPlayListener {
    final PlayerFragment fragment;

    MultiPlayBridge(PlayerFragment fragment) {
        this.fragment = fragment;
    }
}
