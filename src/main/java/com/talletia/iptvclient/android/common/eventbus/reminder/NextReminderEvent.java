package com.talletia.iptvclient.android.common.eventbus.reminder;

/**
 * Posted after a reminder fired so the next one is scheduled.
 */
public class NextReminderEvent {
}
