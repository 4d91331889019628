package com.talletia.iptvclient.android.common.eventbus.ready;

/**
 * Posted when the session data (login, subscriptions) is ready.
 */
public class ReadyEvent {
}
