package com.talletia.iptvclient.android.common.eventbus.history;

/**
 * Posted when the recently-watched record changed.
 */
public class LaterlyWatchEvent {
}
