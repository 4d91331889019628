package com.talletia.iptvclient.android.common.eventbus.multi;

/**
 * Asks the multi-screen player to close.
 */
public class MultiScreenCloseEvent {
}
