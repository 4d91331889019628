package com.talletia.iptvclient.android.common.eventbus.player;

/**
 * Asks the playing service to carry out its playback command (notification control).
 */
public class PlaybackCommandEvent {
}
