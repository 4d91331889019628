package com.talletia.iptvclient.android.common.eventbus.multi;

/**
 * Asks the player host to handle a back press (leave full screen / close the panel).
 */
public class BackPressedEvent {
}
