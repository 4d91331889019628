package com.talletia.iptvclient.android.common.eventbus.recent;

/**
 * Posted when the recently-watched list changed.
 */
public class RecentUpdateEvent {
}
