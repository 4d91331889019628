/*
 * A callback contract with one method that asks a listener to stop playback.
 */
package com.talletia.iptvclient.android.common.player;

public interface PlaybackListener {
    void stopPlayback();
}
