package com.talletia.iptvclient.android.common.eventbus.unread;

/**
 * Posted when the count of unread messages changed.
 */
public class UnreadEvent {
}
