package com.talletia.iptvclient.android.common.eventbus;

/**
 * Asks every subscribed magazine editing page to finish its activity.
 */
public class CloseActivityEvent {
}
