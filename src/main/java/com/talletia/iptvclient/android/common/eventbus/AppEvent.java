package com.talletia.iptvclient.android.common.eventbus;

/**
 * Posted when the app state changes so that pages showing stale data close.
 */
public class AppEvent {
}
