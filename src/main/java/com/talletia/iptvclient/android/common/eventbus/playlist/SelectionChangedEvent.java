package com.talletia.iptvclient.android.common.eventbus.playlist;

/**
 * Posted when the selection in the play-list editor changed.
 */
public class SelectionChangedEvent {
}
