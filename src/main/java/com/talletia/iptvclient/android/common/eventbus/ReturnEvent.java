package com.talletia.iptvclient.android.common.eventbus;

/**
 * Posted when a page asks the TV tab to go back.
 */
public class ReturnEvent {
}
