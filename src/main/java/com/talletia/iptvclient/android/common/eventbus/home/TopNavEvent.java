package com.talletia.iptvclient.android.common.eventbus.home;

/**
 * Posted by the home top bar button.
 */
public class TopNavEvent {
}
