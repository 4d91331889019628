/*
 * Listens for VisualON player events and holds a back-reference to its VisualonPlayer.
 */
package com.video.androidsdk.player;

import com.visualon.OSMPPlayer.VOCommonPlayerListener;

class VisualonPlayerListener implements VOCommonPlayerListener {
    VisualonPlayerListener(VisualonPlayer visualonplayer) {
        player = visualonplayer;
    }
    final VisualonPlayer player;
}
